/*
 * Declares a Presenter that sends an SMS code, checks a code together with the old password, or
 * checks a code alone, each from a String map.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;

/**
 * Only checkCodeAndOldPassword also takes a token. The View has one data-less method for each
 * outcome, plus sendSmsFail.
 */
public interface ChangePasswordContract {

    public interface View extends BaseContract.BaseView {

        void showSmsResult();

        void showCheckCodeAndOldPassword();

        void showCheckCode();

        void sendSmsFail();

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<ChangePasswordContract.View> {

        void sendSms(HashMap<String, String> map);

        void checkCodeAndOldPassword(String token, HashMap<String, String> map);

        void checkCode(HashMap<String, String> map);



    }


}
