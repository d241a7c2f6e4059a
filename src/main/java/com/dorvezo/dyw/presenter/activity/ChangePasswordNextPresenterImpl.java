/*
 * Sends the final reset-password request and tells the view when it succeeds. The loading dialog
 * is shown before the request and closed in onFinish.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.ChangePasswordNextContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class ChangePasswordNextPresenterImpl extends BasePresenterImpl<ChangePasswordNextContract.View> implements ChangePasswordNextContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void resetPassword(HashMap<String, String> params) {
        mView.showLoadingDialog();
        // No token is sent, unlike the presenters that need a logged-in user; everything the
        // server needs must be in params.
        addSubscription(apiStores.resetPassword(params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    // An unsuccessful reply shows the server's message, and
                    // showResetPasswordResult is not called.
                    mView.showToast(model.getMsg());
                } else {
                    mView.showResetPasswordResult();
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
