/*
 * Presenter on the shared sell-record contract that serves only the detail request. The list and
 * refresh methods required by the contract send no request, so this class is used for the detail
 * view of one record.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SellRecordContract;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class SellRecordDetailPresenterImpl extends BasePresenterImpl<SellRecordContract.View> implements SellRecordContract.Presenter {

    @Override
    protected void attachView() {

    }

    /**
     * The contract's list methods ignore their arguments here; list loading goes through
     * SellRecordPresenterImpl.
     */
    @Override
    public void getSellRecordList(String token, HashMap<String, String> map) {

    }

    @Override
    public void getSellRecordRefreshList(String token, HashMap<String, String> map) {

    }

    @Override
    public void getSellRecordDetail(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Fetches one record's detail; an unsuccessful reply shows its msg, and a successful one
        // passes the result to showSellRecordDetail.
        addSubscription(apiStores.getSellRecordDetail(token, map), new ApiCallback<ResponseBean<SellRecordDetailResult>>() {
            @Override
            public void onSuccess(ResponseBean<SellRecordDetailResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showSellRecordDetail(responseBean.getResult());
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
