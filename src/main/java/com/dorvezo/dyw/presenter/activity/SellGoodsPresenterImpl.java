/*
 * Presenter for the sell-goods screen with five independent server calls: confirming a sale,
 * looking up user information, adding members, loading gifts and checking stock. Each call shows
 * the loading dialog, hands the API call and an ApiCallback to addSubscription, sends a successful
 * result to a view method specific to that call, and closes the dialog in onFinish. Failures and
 * unsuccessful replies become toasts. Nothing is stored between calls, so the order in which the
 * screen calls these methods is up to the view.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SellGoodsContract;
import com.dorvezo.dyw.model.bean.AddMemberResult;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.GetPresentResult;
import com.dorvezo.dyw.model.bean.SellGoodsRequestBean;
import com.dorvezo.dyw.model.bean.StockCheckResult;
import com.dorvezo.dyw.model.bean.UserInfoResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class SellGoodsPresenterImpl extends BasePresenterImpl<SellGoodsContract.View> implements SellGoodsContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void confirmOrder(String token, SellGoodsRequestBean bean) {
        mView.showLoadingDialog();
        addSubscription(apiStores.confirmSellDetail(token, bean), new ApiCallback<ResponseBean<ConfirmResult>>() {
            @Override
            public void onSuccess(ResponseBean<ConfirmResult> responseBean) {
                // The server message is toasted on every reply, so a confirmed sale also shows its
                // message before showConfirmResult receives the result.
                mView.showToast(responseBean.getMsg());
                if (responseBean.isSuccess()) {
                    mView.showConfirmResult(responseBean.getResult());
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
    public void getUserInfo(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Looks up user information from the parameters in map; only a successful reply reaches
        // showUserInfo.
        addSubscription(apiStores.getUserInfo(token, map), new ApiCallback<ResponseBean<UserInfoResult>>() {
            @Override
            public void onSuccess(ResponseBean<UserInfoResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showUserInfo(responseBean.getResult());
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
    public void addMembers(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Adds members from the parameters in map; an unsuccessful reply toasts its message and
        // showAddMembersResult is not called.
        addSubscription(apiStores.addMembers(token, map), new ApiCallback<ResponseBean<AddMemberResult>>() {
            @Override
            public void onSuccess(ResponseBean<AddMemberResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showAddMembersResult(responseBean.getResult());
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
    public void getPresent(String token) {
        mView.showLoadingDialog();
        // Takes only the token and no parameters; the reply is a list, passed to
        // showgetPresentResult when successful.
        addSubscription(apiStores.getPresent(token), new ApiCallback<ResponseListBean<GetPresentResult>>() {
            @Override
            public void onSuccess(ResponseListBean<GetPresentResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showgetPresentResult(responseBean.getResult());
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
    public void checkStock(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Stock check uses the StockCheck endpoint with the parameters in map; the result reaches
        // showStockCheckResult only on success.
        addSubscription(apiStores.StockCheck(token, map), new ApiCallback<ResponseBean<StockCheckResult>>() {
            @Override
            public void onSuccess(ResponseBean<StockCheckResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showStockCheckResult(responseBean.getResult());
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
