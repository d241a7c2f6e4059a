/*
 * Handles sign-in: login sends the credentials map and routes the outcome, and meInfo fetches the
 * profile for a token. In login, three specific error codes are sent to the view's clear method,
 * other failures become a toast, and only a successful response with a non-null result reaches
 * showLoginResult. meInfo hands the profile to the view together with the token it was called
 * with. Both show the loading dialog and close it in onFinish.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.LoginContract;
import com.dorvezo.dyw.model.bean.LoginResult;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Log tag built from this class's simple name and used by the Logger call in login.
     */
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();
    @Override
    protected void attachView() {

    }

    @Override
    public void login(HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.login( map), new ApiCallback<ResponseBean<LoginResult>>(){

            @Override
            public void onSuccess(ResponseBean<LoginResult> model) {
                // Logs the whole response before any check, so failed logins are logged as well.
                Logger.i(TAG,"getMineCollectList_onSuccess:" + model.toString());
                // A failed response or a missing result both end in this branch. The three error
                // codes below are checked first, so they reach mView.clear and never show a toast.
                if (!model.isSuccess() || model.getResult()==null ) {
                    if (model.getErrorCode() == 200001 || model.getErrorCode() == 200002 || model.getErrorCode() == 200101) {
                        mView.clear(model.getErrorCode(),model.getMsg());
                        return;
                    }
                    // Reached only for codes other than the three above; a successful response
                    // with a null result passes this guard and returns without any message.
                    if (!model.isSuccess()) {
                        mView.showToast(model.getMsg());
                    }
                    return;
                }
                LoginResult result = model.getResult();

                // Only a successful response with a non-null LoginResult gets this far.
                mView.showLoginResult(result);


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
    public void meInfo(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.meInfo(token), new ApiCallback<ResponseBean<MeInfoResult>>(){
            @Override
            public void onSuccess(ResponseBean<MeInfoResult> model) {
                if (!model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return ;
                }

                // The token passed in is handed back with the profile, so the view receives both
                // together.
                mView.showMeInfo(model.getResult(),token);
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        } );
    }
}
