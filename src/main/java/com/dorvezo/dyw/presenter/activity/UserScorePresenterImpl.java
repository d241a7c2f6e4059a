/*
 * Requests the user's score list and hands it to the UserScoreContract view, using the same
 * loading dialog, toast and addSubscription flow as the other presenters in this package.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.UserScoreContract;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class UserScorePresenterImpl extends BasePresenterImpl<UserScoreContract.View> implements UserScoreContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getScoreList(String token, HashMap<String, Integer> map) {
        mView.showLoadingDialog();

        addSubscription(this.apiStores.getUserScoreList(token, map), new ApiCallback<ResponseListBean<UserScoreListBean>>() {
            @Override
            public void onSuccess(ResponseListBean<UserScoreListBean> model) {

                // stopRefresh runs for accepted and rejected responses alike, ahead of the branch;
                // onFailure does not call it.
                mView.stopRefresh();
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    mView.showScoreList(model.getResult());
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
