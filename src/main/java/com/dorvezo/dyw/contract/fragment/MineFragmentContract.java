package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MeInfoResult;

public class MineFragmentContract {

    public interface View extends BaseContract.BaseView {
        void showMeInfo(MeInfoResult result);
        void showLogOutResult(String token);
    }

    /**
     * Both requests take the token; showLogOutResult receives the token that was logged out.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {

        void meInfo(String token);
        void logOut(String token);


    }
}
