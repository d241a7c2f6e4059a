/*
 * Sends a message through the API and reports the outcome to the SendMessageContract view.
 * sendMessage opens a loading dialog and hands the request and a callback to addSubscription. On
 * success the callback confirms with a toast and showSendSuccess; otherwise it toasts the server's
 * or the failure message, and onFinish closes the dialog.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SendMessageContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class SendMessagePresenterImpl extends BasePresenterImpl<SendMessageContract.View> implements SendMessageContract.Presenter {
    
    @Override
    protected void attachView() {
        
    }
    
    @Override
    public void sendMessage(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.sendMessage(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                // isSuccess separates an answer the server accepted from one it rejected; a
                // rejection still arrives in onSuccess, not onFailure.
                if(model.isSuccess()){
                    mView.showToast("信息发送成功");
                    mView.showSendSuccess();
                }else {
                    mView.showToast(model.getMsg());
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
