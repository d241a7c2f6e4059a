/*
 * Handles a member's prizes: fetching the prize list and confirming that a prize was received.
 * Both requests open the loading dialog and close it in onFinish. The list request also ends the
 * view's pull-to-refresh on every response or failure. The confirm request sends error code 403 to
 * a no-member dialog before it looks at the success flag.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.MemberPrizeContract;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

/**
 * 会员中奖
 */
public class MemberPrizePresenterImpl extends BasePresenterImpl<MemberPrizeContract.View> implements MemberPrizeContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getPrizedList(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getMemberPrizeList(token,map),new ApiCallback<ResponseListBean<MemberPrizeListBean>>(){

            @Override
            public void onSuccess(ResponseListBean<MemberPrizeListBean> model) {
                // stopRefresh runs on every response, before the success check, and in onFailure.
                mView.stopRefresh();
                if (!model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return;
                }
                // Reached only when isSuccess is true; the result list is passed on without a null
                // check.
                mView.showPrizeList(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                  // Ends the refresh here as well, so a failed request does not leave the refresh
                  // indicator running.
                  mView.stopRefresh();
                  mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                  mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void confirmReceive(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.confirmReceive(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {

                // Code 403 is checked before isSuccess, so it opens the no-member dialog instead
                // of a toast whatever isSuccess reports.
                if (model.getErrorCode() == 403) {
                    mView.showNoMemberDialog();
                } else if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // showConfirmReceiveResult takes no data; the response only signals success.
                    mView.showConfirmReceiveResult();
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
