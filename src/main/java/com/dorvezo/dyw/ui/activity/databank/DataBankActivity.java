/*
 * Hosts the data bank screen: it supplies the activity_databank layout to BaseViewActivity and a
 * new DataBankPresenterImpl as its presenter, while initView does nothing and onResume only passes
 * through to the superclass.
 */
package com.dorvezo.dyw.ui.activity.databank;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.DataBankContract;
import com.dorvezo.dyw.presenter.activity.DataBankPresenterImpl;

public class DataBankActivity extends BaseViewActivity<DataBankContract.Presenter> implements DataBankContract.View {

    @Override
    protected int getLayout() {
        return R.layout.activity_databank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected DataBankContract.Presenter initPresenter() {
        return new DataBankPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
