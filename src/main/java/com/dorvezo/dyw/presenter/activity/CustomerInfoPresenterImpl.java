/*
 * Runs a customer search: the token and filter map go to getCustomerListScrrening, a loading
 * dialog covers the request, and the result is handed to the view's showContructs when the server
 * reports success. Otherwise the server's message, or the failure message, is shown as a toast.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.CustomerInfoContract;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class CustomerInfoPresenterImpl extends BasePresenterImpl<CustomerInfoContract.View> implements CustomerInfoContract.Presenter{

    @Override
    protected void attachView() {
    }

    @Override
    public void searchCustomers(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getCustomerListScrrening(token, map),new ApiCallback<ResponseBean<CustomerInfoBean>>(){

            @Override
            public void onSuccess(ResponseBean<CustomerInfoBean> model) {
                // Only a non-null model with isSuccess true reaches showContructs.
                if (model!=null && model.isSuccess()){
                    mView.showContructs(model.getResult());
                }else{
                    mView.showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                 // The dialog is closed here once, rather than in each branch.
                 mView.dismissLoadingDialog();
            }
        });
    }
}
