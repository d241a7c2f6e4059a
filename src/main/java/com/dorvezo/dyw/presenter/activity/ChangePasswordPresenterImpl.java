/*
 * Handles the first step of a password change: sending an SMS code, then checking either the code
 * alone or the code together with the old password. Each request shows the loading dialog, which
 * onFinish closes, and turns an unsuccessful reply into a toast of the server's message. Only the
 * SMS request also tells the view about a transport failure.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.ChangePasswordContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class ChangePasswordPresenterImpl extends BasePresenterImpl<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    private static final String TAG = ChangePasswordPresenterImpl.class.getSimpleName();

    @Override
    protected void attachView() {

    }

    @Override
    public void sendSms(HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Success calls showSmsResult, and the view uses it to react to a code being sent.
        addSubscription(apiStores.sendSms(params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    mView.showSmsResult();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
                // Runs only when the request itself fails; a reply marked unsuccessful only shows
                // a toast, so the view must not wait for sendSmsFail in that case.
                mView.sendSmsFail();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void checkCode(HashMap<String, String> params) {
        mView.showLoadingDialog();
        // No token is sent, so this check works without a logged-in user.
        addSubscription(apiStores.checkCode(params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    mView.showCheckCode();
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
    public void checkCodeAndOldPassword(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Unlike checkCode, this request carries the user's token along with params.
        addSubscription(apiStores.checkCodeAndOldPassword(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // Uses the same success method as checkCode, so the view cannot tell which of
                    // the two checks passed.
                    mView.showCheckCode();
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
