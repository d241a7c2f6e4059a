/*
 * Handles the membership service list and the confirmation of one entry in it. Both methods show
 * the loading dialog, send one request, and in onFinish hide the dialog and call onLoadFinish.
 * Server error codes pick the view's reaction: 202 on the list request means an empty state rather
 * than a toast, and 403 on confirmation opens a dialog.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.MemberShipServiceFragmentContract;
import com.dorvezo.dyw.model.bean.MemberShipServiceResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class MemberShipExpFragmentPresenterImpl extends BasePresenterImpl<MemberShipServiceFragmentContract.View> implements MemberShipServiceFragmentContract.Presenter {
    @Override
    public void getMemberShipServiceList(String token, HashMap<String, String> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.reqeustMemberShipServiceList(token, parms), new ApiCallback<ResponseListBean<MemberShipServiceResult>>() {
            @Override
            public void onSuccess(ResponseListBean<MemberShipServiceResult> model) {
                if (!model.isSuccess()) {
                    // Error code 202 shows the no-data state instead of a toast; any other failed
                    // code toasts the server message.
                    if (model.getErrorCode() == 202) {
                        mView.showMemberShipServiceNoData();
                    } else {
                        mView.showToast(model.getMsg());
                    }

                } else {
                    mView.showMemberShipServiceList(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                mView.onLoadFinish();
            }
        });
    }

    @Override
    public void requestMemberSureResult(String token, HashMap<String, String> parms, final int position) {
        mView.showLoadingDialog();
        addSubscription(apiStores.reqeustMemberShipSureResult(token, parms), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (model.isSuccess()) {
                    mView.showMemberSureResult(position);
                } else {
                    // Only 403 produces feedback; a failed reply with any other code shows no
                    // message.
                    if (model.getErrorCode() == 403) {
                        mView.showNoMemberDialog();
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // Confirmation also ends with onLoadFinish, like the list request.
                mView.onLoadFinish();
            }
        });
    }

    @Override
    protected void attachView() {

    }
}
