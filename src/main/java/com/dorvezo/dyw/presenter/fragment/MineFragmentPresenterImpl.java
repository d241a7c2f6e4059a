/*
 * Fetches profile info for the given token and logs out for the mine view. Each call shows the
 * loading dialog, sends one request, and either passes the result on or toasts the server message;
 * onFinish hides the dialog.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.MineFragmentContract;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

public class MineFragmentPresenterImpl extends BasePresenterImpl<MineFragmentContract.View> implements MineFragmentContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void meInfo(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.meInfo(token), new ApiCallback<ResponseBean<MeInfoResult>>() {
            @Override
            public void onSuccess(ResponseBean<MeInfoResult> model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The MeInfoResult goes to the view without a null check.
                    mView.showMeInfo(model.getResult());
                    }
                }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
             mView.dismissLoadingDialog();
            }
        });

    }

    @Override
    public void logOut(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.logOut(token), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // token is captured by this callback, so it must stay effectively final; the
                    // view gets back the same token that was sent with the logout request.
                    mView.showLogOutResult(token);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
            mView.dismissLoadingDialog();
            }
        });
    }

}
