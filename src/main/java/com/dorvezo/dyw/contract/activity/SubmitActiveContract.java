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
         * Hands the image path back with the result, so the View can match each upload to its
         * request.
         */
        void showUploadActiveImgResult(String imagePath,UploadActiveImgResult result);

    }

    //定义model的接口
    public interface Model {


    }

    //定义Presenter的接口
    public interface Presenter extends BaseContract.BasePresenter<SubmitActiveContract.View> {

        void submitActive(String token, HashMap<String, String> map);

        void editActive(String token, HashMap<String, String> map);

        /**
         * imagePath is passed separately from the multipart part, with one file per call.
         */
        void uploadActiveImg(String token, MultipartBody.Part file, String imagePath);

    }


}
