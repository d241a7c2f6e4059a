/*
 * Presenter for the ActiveDetailContract view; it makes no requests of its own, and its attachView
 * hook does nothing.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.ActiveDetailContract;

public class ActiveDetailPresenterImpl extends BasePresenterImpl<ActiveDetailContract.View> implements ActiveDetailContract.Presenter {

    @Override
    protected void attachView() {
    }
}
