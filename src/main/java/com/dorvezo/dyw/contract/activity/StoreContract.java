/*
 * getStores takes a token. The View gets a List of StoreBean through showStores, or a data-less
 * noStore call.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.StoreBean;

import java.util.List;

public interface StoreContract {

    public interface View extends BaseContract.BaseView {

        void showStores(List<StoreBean> list);

        void noStore();

    }

    public interface Presenter extends BaseContract.BasePresenter<StoreContract.View> {

        void getStores(String token);

    }


}
