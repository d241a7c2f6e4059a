/*
 * Serves the data bank screen with two requests: fetching the list for the given parameters and
 * asking the server to send an email. Both show the loading dialog first and hide it in onFinish,
 * and only the list request also calls onLoadFinish. Successful lists go to showDataBankList,
 * while failed replies and request failures of either kind surface as toasts.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.DataBankFragmentContract;
import com.dorvezo.dyw.model.bean.DataBankInfoResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class DataBankFragmentPresenterImpl extends BasePresenterImpl<DataBankFragmentContract.View> implements DataBankFragmentContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getDataBankList(String token, HashMap<String, String> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getDataBankList(token, parms), new ApiCallback<ResponseListBean<DataBankInfoResult>>() {
            @Override
            public void onSuccess(ResponseListBean<DataBankInfoResult> model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The result is passed straight through; the parms map decides what the server
                    // returns.
                    mView.showDataBankList(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // List loads also end with onLoadFinish, which sendEmail does not call.
                mView.onLoadFinish();
            }
        });
    }

    @Override
    public void sendEmail(String token, HashMap<String, String> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.sendEmail(token, parms), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                // The server message is toasted whether the send succeeded or not, so the view
                // gets no separate success callback.
                mView.showToast(model.getMsg());
                if (!model.isSuccess()) {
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
