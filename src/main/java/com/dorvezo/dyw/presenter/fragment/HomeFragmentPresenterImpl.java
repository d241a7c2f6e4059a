/*
 * Fetches the home banner list for the view and passes it on only when the server reports success.
 * Failed replies, request failures and completion all leave the view untouched, and no loading
 * dialog is shown.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.HomeFragmentContract;
import com.dorvezo.dyw.model.bean.BannerResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

public class HomeFragmentPresenterImpl extends BasePresenterImpl<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    String TAG ="HomeFragment";

     /**
      * Set from the constructor; requestBannerList reports through the inherited mView instead.
      */
     HomeFragmentContract.View homeFragmentView;


    public HomeFragmentPresenterImpl(HomeFragmentContract.View homeFragmentView) {
        this.homeFragmentView = homeFragmentView;
    }

    @Override
    protected void attachView() {

    }

    @Override
    public void requestBannerList(String token) {
        addSubscription(apiStores.requestBannerList(token), new ApiCallback<ResponseListBean<BannerResult>>() {
            @Override
            public void onSuccess(ResponseListBean<BannerResult> model) {
                // A failed reply changes nothing on the view and shows no toast.
                if (!model.isSuccess()) {
                } else {
                    mView.showBannerList(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
