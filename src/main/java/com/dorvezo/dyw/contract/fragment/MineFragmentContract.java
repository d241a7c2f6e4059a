package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MeInfoResult;

public class MineFragmentContract {

    public interface View extends BaseContract.BaseView {
        void showMeInfo(MeInfoResult result);
        void showLogOutResult(String result);
    }

    /**
     * Both requests take one String named params; showLogOutResult also receives a String.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {

        void meInfo(String params);
        void logOut(String params);


    }
}
