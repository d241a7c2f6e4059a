/*
 * Binds the WebViewContract view to the shared presenter base, with no requests of its own and an
 * empty attachView.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.WebViewContract;

public class WebViewPresenterImpl extends BasePresenterImpl<WebViewContract.View> implements WebViewContract.Presenter {
    @Override
    protected void attachView() {

    }
}
