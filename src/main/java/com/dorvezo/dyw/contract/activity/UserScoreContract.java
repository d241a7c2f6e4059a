/*
 * The View gets a List of UserScoreListBean, a type imported from the presenter package, and a
 * stopRefresh call.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.presenter.activity.UserScoreListBean;

import java.util.HashMap;
import java.util.List;

public interface UserScoreContract {

    public interface View extends BaseContract.BaseView {

        void showScoreList(List<UserScoreListBean> list);

        void stopRefresh();

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<UserScoreContract.View> {

        /**
         * Parameters are String-to-Integer, unlike the String-to-String maps in the other
         * contracts, so numeric values go in unconverted.
         */
        void getScoreList(String token, HashMap<String,Integer> param);

    }


}
