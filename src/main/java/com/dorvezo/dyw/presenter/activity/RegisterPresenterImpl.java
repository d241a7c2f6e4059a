/*
 * Presenter for registration that handles two requests: sending an SMS verification code and
 * submitting the registration form. Both public methods delegate to private helpers that build the
 * call and attach an ApiCallback through addSubscription, and both report errors to the view as
 * toasts. Only the registration request wraps itself in the loading dialog.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.common.RequestHelper;
import com.dorvezo.dyw.contract.activity.RegisterContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getVerificationCode(String phoneNumber) {
        requestSysSmsSendAuthCode(phoneNumber);
    }

    @Override
    public void registerSubmit(HashMap<String, String> map) {
        requestUsersRegister(map);
    }

    private void requestSysSmsSendAuthCode(String phoneNumber) {
        // Starts from the common request map supplied by RequestHelper and adds the phone number
        // under "mobile", so any shared fields in that map go along with it.
        HashMap<String, String> map = RequestHelper.getRequestMap();
        map.put("mobile", phoneNumber);
        // The callback is typed to String, not ResponseBean, so there is no isSuccess check and
        // any reply that reaches onSuccess starts the resend timer.
        addSubscription(apiStores.sysSmsSendAuthCode(map), new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mView.showTimer();
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void requestUsersRegister(HashMap<String, String> map) {
        mView.showLoadingDialog();
        // The form map is sent as given; unlike the code request, it does not start from
        // RequestHelper's map and uses no token.
        addSubscription(apiStores.usersRegister(map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // On success the activity is finished first and the server message is toasted
                // afterwards; on an unsuccessful reply only the message is shown and the user
                // stays on the form.
                if (responseBean.isSuccess()) {
                    mView.finishActivity();
                }
                mView.showToast(responseBean.getMsg());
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
