/*
 * Defines the view and presenter pair for the home screen. requestBannerList takes only the token,
 * and the view receives a list of BannerResult.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.BannerResult;

import java.util.List;

public class HomeFragmentContract {


    public interface View extends BaseContract.BaseView {
        void showBannerList(List<BannerResult> result);
    }


    public interface Presenter extends BaseContract.BasePresenter<View> {

        void requestBannerList(String token);

    }
}
