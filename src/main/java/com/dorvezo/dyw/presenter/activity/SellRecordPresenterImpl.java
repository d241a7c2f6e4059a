/*
 * Presenter on the shared sell-record contract that loads the list of sell records. The first-load
 * and refresh methods send the same request with the caller's map and differ only in which view
 * method receives the result, so the view can append or replace entries as it chooses. The detail
 * method sends no request; details are handled by SellRecordDetailPresenterImpl.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SellRecordContract;
import com.dorvezo.dyw.model.bean.SellRecordListResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class SellRecordPresenterImpl extends BasePresenterImpl<SellRecordContract.View> implements SellRecordContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getSellRecordList(String token, HashMap<String, String> map) {
        // The loading dialog is shown for both first loads and refreshes and is closed in each
        // request's onFinish.
        mView.showLoadingDialog();
        // map carries the list parameters, such as paging values if the caller adds them; the
        // token travels separately.
        addSubscription(apiStores.getSellRecordList(token, map), new ApiCallback<ResponseListBean<SellRecordListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<SellRecordListResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showSellRecordList(responseBean.getResult());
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

    @Override
    public void getSellRecordRefreshList(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Same endpoint and parameters as getSellRecordList above; only the success callback
        // differs.
        addSubscription(apiStores.getSellRecordList(token, map), new ApiCallback<ResponseListBean<SellRecordListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<SellRecordListResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    // Refresh results go to showRefresh instead of showSellRecordList, letting the
                    // view treat them differently from a normal load.
                    mView.showRefresh(responseBean.getResult());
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

    @Override
    public void getSellRecordDetail(String token, HashMap<String, String> map) {

    }
}
