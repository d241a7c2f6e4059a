/*
 * Presenter for the stock-list screen built on the shared presenter base; neither attachView nor
 * getMyStockList reads its map, sends a request or touches the view.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.MyStockListContract;

import java.util.HashMap;

public class MyStockListPresnterImpl extends BasePresenterImpl<MyStockListContract.View> implements MyStockListContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getMyStockList(HashMap<String, String> map) {

    }
}
