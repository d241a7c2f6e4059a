package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.UploadActiveImgResult;

import java.util.HashMap;

import okhttp3.MultipartBody;

public class SubmitActiveContract {

    //定义view的接口
    public interface View extends BaseContract.BaseView {

        void showSubmitActiveResult();

        void showEditActiveResult();

        /**
         * Hands the id back with the result, so the View can match each upload to its request.
         */
        void showUploadActiveImgResult(String id,UploadActiveImgResult result);

    }

    //定义model的接口
    public interface Model {


    }

    //定义Presenter的接口
    public interface Presenter extends BaseContract.BasePresenter<SubmitActiveContract.View> {

        void submitActive(String id, HashMap<String, String> map);

        void editActive(String id, HashMap<String, String> map);

        /**
         * fileName is passed separately from the multipart part, with one file per call.
         */
        void uploadActiveImg(String id, MultipartBody.Part file, String fileName);

    }


}
