/*
 * Fetches share data for an HTML page and passes the returned string to the WebViewShareContract
 * view through showShareUrl, with the usual loading dialog and toast handling.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.WebViewShareContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * Function: 获取Html分享数据
 */

public class WebViewSharePresenterImpl extends BasePresenterImpl<WebViewShareContract.View> implements WebViewShareContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getHtmlShare(HashMap<String, String> hashMap) {
        mView.showLoadingDialog();
        // No token is sent with this request, only the map; the result is a plain String handed on
        // unchanged, while a rejection or failure is shown as a toast.
        addSubscription(apiStores.getShareHtml(hashMap), new ApiCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> model) {
                if (model.isSuccess()) {
                    mView.showShareUrl(model.getResult());
                } else {
                    mView.showToast(model.getMsg());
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
