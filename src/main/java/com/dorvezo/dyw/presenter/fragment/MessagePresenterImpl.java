/*
 * Loads and clears system messages for the message view. getSystemMessage shows the loading
 * dialog, requests the list with the given parameters and hands the result to the view;
 * clearSystemMessage needs only the token and tells the view once the server reports success.
 * Failed replies and request failures both appear as toasts, and only the list load also calls
 * onLoadFinish.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.MessageContract;
import com.dorvezo.dyw.model.bean.MessageResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class MessagePresenterImpl extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    @Override
    protected void attachView() {

    }

    @Override
    public void getSystemMessage(String token, HashMap<String, String> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getSystemMessage(token, parms), new ApiCallback<ResponseListBean<MessageResult>>() {
            @Override
            public void onSuccess(ResponseListBean<MessageResult> model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The message list goes to the view as returned, with no null check here.
                    mView.showSystemMessageResult(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // Ends the list load for the view alongside hiding the dialog.
                mView.onLoadFinish();
            }
        });
    }

    @Override
    public void clearSystemMessage(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.clearSystemMessage(token), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The view is told of the clearing only on success and receives no data with
                    // the call.
                    mView.showClearSystemMessageResult();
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
