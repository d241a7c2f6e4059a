/*
 * Presenter for the main screen with no server calls; it only binds MainContract.View and leaves
 * attachView empty.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.MainContract;

public class MainPresenterImpl extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
    @Override
    protected void attachView() {

    }
}
