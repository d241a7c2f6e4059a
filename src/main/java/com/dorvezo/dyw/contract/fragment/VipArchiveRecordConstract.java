/*
 * Defines the view and presenter pair for a member's record list. The presenter adds, changes and
 * fetches records, each with a token and a string map. The view gets add and change confirmations
 * and the full ToningRecordBean.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ToningRecordBean;

import java.util.HashMap;

public class VipArchiveRecordConstract {

    public interface View extends BaseContract.BaseView {


        void showAddSuccess();

        void showChangeSuccess();

        void showAllToningRecord(ToningRecordBean result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void addRecord(String token, HashMap<String, String> params);

        void changeRecord(String token, HashMap<String, String> params);

        void getData(String token, HashMap<String, String> params);
    }
}
