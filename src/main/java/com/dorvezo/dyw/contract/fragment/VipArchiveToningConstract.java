/*
 * Defines the view and presenter pair for a member's toning list. getData sends a token and a
 * string map, and the view receives a VipToningListBean.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.VipToningListBean;

import java.util.HashMap;

public class VipArchiveToningConstract {

    public interface View extends BaseContract.BaseView {


        void showToningData(VipToningListBean result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String token, HashMap<String, String> params);
    }
}
