/*
 * Presenter for the membership service screen with no server calls; it only binds
 * MemberShipServiceContract.View and leaves attachView empty.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.MemberShipServiceContract;

public class MemberShipServicePresenterImpl extends BasePresenterImpl<MemberShipServiceContract.View> implements MemberShipServiceContract.Presenter{
    @Override
    protected void attachView() {

    }
}
