/*
 * sendMessage sends a token and a String map, and the View's showSendSuccess carries no data.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;

public interface SendMessageContract {

    public interface View extends BaseContract.BaseView {

        void showSendSuccess();

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void sendMessage(String token, HashMap<String,String> map);

    }

}
