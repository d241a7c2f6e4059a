/*
 * Binds the VipArchivesContract view to the shared presenter base; it sends no requests and its
 * attachView body is empty.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.VipArchivesContract;

public class VipArchivesPresenterImpl extends BasePresenterImpl<VipArchivesContract.View> implements VipArchivesContract.Presenter {
    @Override
    protected void attachView() {

    }
}
