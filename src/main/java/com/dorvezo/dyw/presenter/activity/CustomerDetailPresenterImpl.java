/*
 * Drives a customer detail screen through four server calls: fetching the customer's info,
 * fetching the first treatment plan, booking an appointment and changing the customer's store.
 * Each method follows the same shape: it opens the view's loading dialog, registers the API call
 * with addSubscription and an ApiCallback, and then hands either the result or the server's
 * message to the view. The dialog is closed in onFinish rather than in onSuccess or onFailure. The
 * token and parameter map are passed through unchanged, so the keys the map needs are set by the
 * API layer, not by this class.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.CustomerDetailInfoContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class CustomerDetailPresenterImpl extends BasePresenterImpl<CustomerDetailInfoContract.View> implements CustomerDetailInfoContract.Presenter {

    @Override
    protected void attachView() {
    }

    @Override
    public void getCustomerInfo(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getCustomerInfo(token, map),new ApiCallback<ResponseBean<CustomerDetailBean>>(){

            @Override
            public void onSuccess(ResponseBean<CustomerDetailBean> model) {
                // A response updates the view only when isSuccess is true; in every other case the
                // server's message is shown and the method returns before showCustomerInfo.
                if (model==null || !model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return ;
                }

                mView.showCustomerInfo(model.getResult());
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
    public void getFristTreatPlan(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getCustomerFristTreat(token, map),new ApiCallback<ResponseBean<CustomerTreatBean>>(){

            @Override
            public void onSuccess(ResponseBean<CustomerTreatBean> model) {
                // Unlike getCustomerInfo, this check also rejects a successful response whose
                // result is null, so showCustomerFristTreat is only ever given a non-null plan.
                if (model.getResult()==null || !model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return ;
                }
                mView.showCustomerFristTreat(model.getResult());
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
    public void comfireAppointment(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // The raw ResponseBean type is used because only the success flag and message are read; no
        // result body is taken from the booking response.
        addSubscription(apiStores.addBooking(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // appointmentSuccess runs before the fixed success toast, so the view reacts
                    // to the booking before the message appears.
                    mView.appointmentSuccess();
                    mView.showToast("预约成功");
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
    public void changeStore(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Same shape as comfireAppointment: the response carries no result, only a success flag
        // and a message.
        addSubscription(apiStores.changeStore(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // changeStoreSuccess is called first, then a fixed confirmation toast is
                    // shown.
                    mView.changeStoreSuccess();
                    mView.showToast("门店更换成功");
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
