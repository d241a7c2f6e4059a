/*
 * Handles two feedback requests: submitting new feedback and fetching the user's own feedback
 * list. Both open the loading dialog, call the API through addSubscription and close the dialog in
 * onFinish. The server message appears as a toast when isSuccess is false or the call fails. A
 * successful submit only signals the view, while a successful fetch passes the list result on.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.FeedBackContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class FeedbackPresenterImpl extends BasePresenterImpl<FeedBackContract.View> implements FeedBackContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void submitFeedBackInfo(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.submitFeedBackInfo(token,map),new ApiCallback<ResponseBean>(){
            @Override
            public void onSuccess(ResponseBean model) {
                // A failed submit shows the server message and skips the success callback.
                if (!model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return;
                }
                // showSubmitFeedBackResult takes no data, so the view is only told that the submit
                // succeeded.
                mView.showSubmitFeedBackResult();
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

    /**
     * Unlike submitFeedBackInfo, this request takes only the token and no parameter map.
     */
    @Override
    public void reqestMyFeedBack(String token) {
        mView.showLoadingDialog();
        // ResponseListBean is used raw, so the element type of the list given to
        // showMyFeedBackList is not fixed here.
        addSubscription(apiStores.requestFeedBack(token),new ApiCallback<ResponseListBean>(){

            @Override
            public void onSuccess(ResponseListBean model) {
                if (!model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return;
                }
                mView.showMyFeedBackList(model.getResult());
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
