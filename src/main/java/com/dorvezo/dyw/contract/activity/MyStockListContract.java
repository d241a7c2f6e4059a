/*
 * getMyStockList sends a String map with no token. The View receives a List of CollectItemBean,
 * the same element type the collect list uses.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.CollectItemBean;

import java.util.HashMap;
import java.util.List;

public interface MyStockListContract {

    public interface View extends BaseContract.BaseView {


        void updateMyStockList(List<CollectItemBean> list);

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<MyStockListContract.View> {


        void getMyStockList(HashMap<String, String> param);

    }


}
