/*
 * Presenter for the sell-report screen that makes one request: it fetches the sold report for the
 * token and parameters and hands the result to showSoldReport. The loading dialog is shown around
 * the request and closed in onFinish.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SellReportContract;
import com.dorvezo.dyw.model.bean.SoldReportResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class SellReportContractPresenterImpl extends BasePresenterImpl<SellReportContract.View> implements SellReportContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getSoldReport(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // The reply holds a single report object rather than a list, so it is wrapped in
        // ResponseBean.
        addSubscription(apiStores.getSoldReport(token, map), new ApiCallback<ResponseBean<SoldReportResult>>() {
            @Override
            public void onSuccess(ResponseBean<SoldReportResult> responseBean) {
                // An unsuccessful reply shows the server's msg as a toast and the report view is
                // left unchanged.
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showSoldReport(responseBean.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }
}
