/*
 * Keeps a list fetch apart from a refresh fetch. Both take a token and a String map and yield a
 * List of SellRecordListResult.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;
import com.dorvezo.dyw.model.bean.SellRecordListResult;

import java.util.HashMap;
import java.util.List;

/**
 * Each fetch reports through its own View method, showSellRecordList or showRefresh, so the View
 * learns which request produced a list. A detail request returns a SellRecordDetailResult.
 */
public interface SellRecordContract {

    public interface View extends BaseContract.BaseView {

        void showSellRecordList(List<SellRecordListResult> result);

        void showSellRecordDetail(SellRecordDetailResult result);

        void showRefresh(List<SellRecordListResult> result);

    }

    public interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getSellRecordList(String token,HashMap<String,String> map);

        void getSellRecordRefreshList(String token,HashMap<String,String> map);

        void getSellRecordDetail(String token,HashMap<String,String> map);

    }


}
