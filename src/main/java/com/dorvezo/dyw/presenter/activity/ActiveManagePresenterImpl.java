/*
 * Presenter for the ActiveManageContract view; it makes no requests of its own, and its attachView
 * hook does nothing.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.ActiveManageContract;

public class ActiveManagePresenterImpl extends BasePresenterImpl<ActiveManageContract.View> implements ActiveManageContract.Presenter {
    @Override
    protected void attachView() {

    }
}
