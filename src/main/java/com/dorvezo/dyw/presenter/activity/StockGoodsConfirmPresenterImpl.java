/*
 * Loads the current user's profile and submits a goods confirmation request for the
 * StockGoodsConfirmContract view. getMe and confirmDetail follow the same sequence: open a loading
 * dialog, pass the API observable and a callback to addSubscription, then send an accepted
 * response's result to the view, show a rejected response's msg or a failure message as a toast,
 * and close the dialog in onFinish. The two calls share no state besides the inherited view and
 * API objects, so they may be made in either order.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.StockGoodsConfirmContract;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.MeResult;
import com.dorvezo.dyw.model.bean.StockGoodsRequestBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

/**
 * Function: 货品确认
 */

public class StockGoodsConfirmPresenterImpl extends BasePresenterImpl<StockGoodsConfirmContract.View> 
    implements StockGoodsConfirmContract.Presenter {
    private static final String TAG = StockGoodsConfirmPresenterImpl.class.getSimpleName();
    @Override
    protected void attachView() {

    }

    @Override
    public void getMe(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getMe(token), new ApiCallback<ResponseBean<MeResult>>() {
            @Override
            public void onSuccess(ResponseBean<MeResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showMe(model.getResult());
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
    public void confirmDetail(String token, StockGoodsRequestBean requestBean) {
        mView.showLoadingDialog();
        // The request bean is sent as given; its contents are checked only by the server, whose
        // rejection reason comes back through getMsg.
        addSubscription(apiStores.confirmDetail(token, requestBean), new ApiCallback<ResponseBean<ConfirmResult>>() {
            @Override
            public void onSuccess(ResponseBean<ConfirmResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showConfirmResult(model.getResult());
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
