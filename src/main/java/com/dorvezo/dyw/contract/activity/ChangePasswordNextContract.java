/*
 * Declares one resetPassword request that takes a String map and no token, answered by a View
 * method that carries no data.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;

public interface ChangePasswordNextContract {

    public interface View extends BaseContract.BaseView {

        void showResetPasswordResult();

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<ChangePasswordNextContract.View> {

        void resetPassword(HashMap<String, String> map);

    }


}
