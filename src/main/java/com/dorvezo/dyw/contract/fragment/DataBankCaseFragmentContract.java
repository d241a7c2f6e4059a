/*
 * Defines the view and presenter pair for a case list. The presenter takes a token and a string
 * map; the view receives a list of DataBankCaseInfoResult and has a separate onLoadFinish signal.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.DataBankCaseInfoResult;

import java.util.HashMap;
import java.util.List;

public class DataBankCaseFragmentContract {

    public interface View extends BaseContract.BaseView {


        void onLoadFinish();

        void showDataBankCaseList(List<DataBankCaseInfoResult> result);

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getDataBankCaseList(String token, HashMap<String, String> map);
    }
}
