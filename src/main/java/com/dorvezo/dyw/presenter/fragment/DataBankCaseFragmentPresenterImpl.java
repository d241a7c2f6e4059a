/*
 * Loads a list of data bank cases for its view: shows the loading dialog, requests the list with
 * the given token and parameters, and passes either the result or the server's message to the
 * view. onFinish both hides the dialog and tells the view that loading has ended.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.DataBankCaseFragmentContract;
import com.dorvezo.dyw.model.bean.DataBankCaseInfoResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class DataBankCaseFragmentPresenterImpl extends BasePresenterImpl<DataBankCaseFragmentContract.View> implements DataBankCaseFragmentContract.Presenter {

    @Override
    protected void attachView() {

    }

    @Override
    public void getDataBankCaseList(String token, HashMap<String, String> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getDataBankCaseList(token, parms), new ApiCallback<ResponseListBean<DataBankCaseInfoResult>>() {
            @Override
            public void onSuccess(ResponseListBean<DataBankCaseInfoResult> model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The result list goes to the view as returned, with no null check here.
                    mView.showDataBankCaseList(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // Signals the end of loading in addition to hiding the dialog.
                mView.onLoadFinish();
            }
        });
    }

}
