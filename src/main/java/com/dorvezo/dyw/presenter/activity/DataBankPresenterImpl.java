/*
 * Presenter for the data bank screen that makes no server calls: it only binds
 * DataBankContract.View through BasePresenterImpl and leaves attachView empty.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.DataBankContract;

public class DataBankPresenterImpl extends BasePresenterImpl<DataBankContract.View> implements DataBankContract.Presenter {

    @Override
    protected void attachView() {

    }
}
