/*
 * A holder class pairing six Presenter requests with six View methods, each taking its own result
 * bean: list, detail, confirm, cancel, get-upload-image and upload-image.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Model is package-private and empty, unlike the public View and Presenter.
 */
public class PurchaseRecordContract {

    public interface View extends BaseContract.BaseView {

        void showRecordList(List<PurchaseRecordListResult> list);

        void showRecordDetail(PurchaseRecordDetailResult result);

        void showConfirmOrderResult(PurchaseConfirmOrderResult result);

        void showCancelOrderResult(PurchaseCancelOrderResult result);

        void showGetUploadImageResult(PurchaseGetUploadImageResult result);

        void showUploadImageResult(PurchaseUploadImageResult result);

    }

    interface Model {

    }

    /**
     * Five requests send a token and a String map. uploadImage instead sends a token and one
     * OkHttp MultipartBody.Part, so each call carries exactly one file.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getRecordList(String token,HashMap<String,String> param);

        void getRecordDetail(String token,HashMap<String,String> param);

        void confirmOrder(String token, HashMap<String,String>param);

        void cancelOrder(String token, HashMap<String,String>param);

        void getUploadImage(String token, HashMap<String,String>param);

        /**
         * The caller builds the multipart part before calling, so the file name and media type are
         * fixed by then.
         */
        void uploadImage(String token, MultipartBody.Part file);

    }


}
