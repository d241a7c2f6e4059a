/*
 * Pairs list fetches with refresh fetches for two record kinds: stock items and sell items.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.model.bean.StockListResult;

import java.util.HashMap;
import java.util.List;

/**
 * Each of the four requests takes a token and a String map and has its own View method. So list
 * and refresh results of the same element type arrive through separate methods.
 */
public class StockGoodsContract {

    public interface View extends BaseContract.BaseView {


        void showStockList(List<StockListResult> list);

        void showRefresh(List<StockListResult> list);

        void showSellList(List<SellListResult> list);

        void showSellRefresh(List<SellListResult> list);

    }

    /**
     * Package-private and empty, unlike the public View and Presenter.
     */
    interface Model {



    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getStockGoodsList(String token,HashMap<String,String> map);

        void getStockGoodsRefresh(String token,HashMap<String,String> map);

        void getSellGoodsList(String token, HashMap<String,String> map);

        void getSellGoodsRefresh(String token, HashMap<String,String> map);

    }


}
