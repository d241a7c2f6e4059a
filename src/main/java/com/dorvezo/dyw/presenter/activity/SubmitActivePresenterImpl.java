/*
 * Submits and edits activity information and uploads an activity image for the
 * SubmitActiveContract view. Each method shows a loading dialog, runs its API call through
 * addSubscription and reports an accepted response to its own view method. Otherwise it toasts the
 * server's msg or the failure message, and it closes the dialog in onFinish. Uploading an image is
 * a separate request from submitting or editing; these methods do not pass one call's result into
 * another.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SubmitActiveContract;
import com.dorvezo.dyw.model.bean.UploadActiveImgResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * Function: 提交活动信息
 */

public class SubmitActivePresenterImpl extends BasePresenterImpl<SubmitActiveContract.View> implements SubmitActiveContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void submitActive(String token, HashMap<String, String> hashMap) {
        mView.showLoadingDialog();
        // Only success or failure matters here, so the raw ResponseBean is used and no result is
        // read from it.
        addSubscription(apiStores.submitActive(token, hashMap), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showSubmitActiveResult();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void uploadActiveImg(String token, MultipartBody.Part file, String imagePath) {
        mView.showLoadingDialog();
        addSubscription(apiStores.uploadActiveImg(token, file), new ApiCallback<ResponseBean<UploadActiveImgResult>>() {
            @Override
            public void onSuccess(ResponseBean<UploadActiveImgResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showUploadActiveImgResult(imagePath, model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void editActive(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Mirrors submitActive but calls the edit endpoint and reports through
        // showEditActiveResult.
        addSubscription(apiStores.editActive(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showEditActiveResult();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }


}
