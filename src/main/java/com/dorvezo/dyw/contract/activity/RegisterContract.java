/*
 * getVerificationCode takes only a phone number and registerSubmit a String map; neither takes a
 * token. The View's only callback is the data-less showTimer.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;

public interface RegisterContract {

    public interface View extends BaseContract.BaseView {

        void showTimer();

    }

    public interface Presenter extends BaseContract.BasePresenter<RegisterContract.View> {

        void getVerificationCode(String phoneNum);

        void registerSubmit(HashMap<String, String> map);

    }


}
