/*
 * login takes a String map and no token, while meInfo takes a token. The View gets a LoginResult,
 * a MeInfoResult, or a clear call.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.LoginResult;
import com.dorvezo.dyw.model.bean.MeInfoResult;

import java.util.HashMap;

public interface LoginContract {

    public interface View extends BaseContract.BaseView {

        void showLoginResult(LoginResult loginResult);

        /**
         * The token is passed alongside the result, so the View receives both in a single call.
         */
        void showMeInfo(MeInfoResult meInfoResult,String token);

        /**
         * clear receives the error code and the server's message.
         */
        void clear(int errorCode,String msg);

    }

    public interface Presenter extends BaseContract.BasePresenter<LoginContract.View> {

        void login(HashMap<String, String> map);

        void meInfo(String token);

    }

    public interface Model {


    }


}
