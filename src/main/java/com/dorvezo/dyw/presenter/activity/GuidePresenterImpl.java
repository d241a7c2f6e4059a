/*
 * Presenter for the guide screen with no server calls; it only binds GuideContract.View and leaves
 * attachView empty.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.GuideContract;

public class GuidePresenterImpl extends BasePresenterImpl<GuideContract.View> implements GuideContract.Presenter {
    @Override
    protected void attachView() {

    }
}
