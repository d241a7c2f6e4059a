/*
 * Defines the view and presenter pair for a data bank list. The presenter loads the list and sends
 * an email, each with a token and a string map. The view has a list callback and onLoadFinish.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.DataBankInfoResult;

import java.util.HashMap;
import java.util.List;

public class DataBankFragmentContract {

    public interface View extends BaseContract.BaseView {


        void onLoadFinish();

        void showDataBankList(List<DataBankInfoResult> result);

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getDataBankList(String token, HashMap<String, String> map);

        /**
         * No view callback in this contract reports the result of sendEmail.
         */
        void sendEmail(String token, HashMap<String, String> map);
    }
}
