/*
 * Fetches stock and sell goods lists for the StockGoodsContract view. Each of the four methods
 * opens a loading dialog and sends the query map through addSubscription. On an accepted response
 * it gives the list result to a view method; a rejected response or a failure is shown as a toast,
 * and onFinish closes the dialog. The list and refresh variants of each kind call the same
 * endpoint with the same arguments and differ only in which view method receives the result, so
 * any difference between loading and refreshing lives in the view.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.StockGoodsContract;
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.model.bean.StockListResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

/**
 * Function: 货品列表 Presenter
 */

public class StockGoodsPresenterImpl extends BasePresenterImpl<StockGoodsContract.View> implements StockGoodsContract.Presenter {
    private static final String TAG = StockGoodsPresenterImpl.class.getSimpleName();
    @Override
    protected void attachView() {

    }

    /**
     * Sends the map unchanged; any paging or filter keys are whatever the caller puts in it, and
     * the result goes to showStockList.
     */
    @Override
    public void getStockGoodsList(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getStockGoodsList(token, map), new ApiCallback<ResponseListBean<StockListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<StockListResult> model) {
                // A response with isSuccess false still lands here, so its msg is toasted and the
                // list view is left untouched.
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showStockList(model.getResult());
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

    /**
     * Same request as getStockGoodsList; only the target view method, showRefresh, differs, so a
     * change to the query handling must be made in both.
     */
    @Override
    public void getStockGoodsRefresh(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getStockGoodsList(token, map), new ApiCallback<ResponseListBean<StockListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<StockListResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showRefresh(model.getResult());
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

    /**
     * Uses the sell endpoint and the SellListResult type instead of the stock ones; the result
     * goes to showSellList.
     */
    @Override
    public void getSellGoodsList(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getSellGoodsList(token, map), new ApiCallback<ResponseListBean<SellListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<SellListResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showSellList(model.getResult());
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

    /**
     * Same sell request as getSellGoodsList, delivering to showSellRefresh; keep the two in step
     * when the endpoint or response type changes.
     */
    @Override
    public void getSellGoodsRefresh(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getSellGoodsList(token, map), new ApiCallback<ResponseListBean<SellListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<SellListResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else {
                    mView.showSellRefresh(model.getResult());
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
