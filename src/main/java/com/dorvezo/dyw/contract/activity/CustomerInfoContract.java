/*
 * A holder class pairing one request, searchCustomers, which sends a token and a String map, with
 * one View method that receives a single CustomerInfoBean.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;

import java.util.HashMap;

public class CustomerInfoContract {

    public interface View extends BaseContract.BaseView {

        void showContructs(CustomerInfoBean result);

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void searchCustomers(String token, HashMap<String,String> param);

    }

}
