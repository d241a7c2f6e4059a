/*
 * Declares a one-request contract. getDataBankCaseDetail sends a token and a String map, and the
 * View receives a DataBankDetailCaseResult; Model is empty.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.DataBankDetailCaseResult;

import java.util.HashMap;

public interface DataBankDetailCaseContract {

    public interface View extends BaseContract.BaseView {

        void showDataBankCaseDetail(DataBankDetailCaseResult result);

    }

    public interface Model {



    }

    public interface Presenter extends BaseContract.BasePresenter<DataBankDetailCaseContract.View> {

        void getDataBankCaseDetail(String token,HashMap<String,String> map);

    }


}
