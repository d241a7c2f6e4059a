/*
 * Hosts the membership service screen: it supplies the layout and a presenter, and its initView
 * does nothing. The experienced fragment names this activity as its host type.
 */
package com.dorvezo.dyw.ui.activity.membershipservice;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.MemberShipServiceContract;
import com.dorvezo.dyw.presenter.activity.MemberShipServicePresenterImpl;

public class MemberShipServiceActivity extends BaseViewActivity<MemberShipServiceContract.Presenter> implements MemberShipServiceContract.View {

    @Override
    protected MemberShipServiceContract.Presenter initPresenter() {
        return new MemberShipServicePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_membershipservice;
    }

    @Override
    protected void initView() {
    }

}
