/*
 * Declares one request, getSoldReport, which takes a token and a String map; the View gets a
 * SoldReportResult.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.SoldReportResult;

import java.util.HashMap;

public interface SellReportContract {

    public interface View extends BaseContract.BaseView {

        void showSoldReport(SoldReportResult result);

    }

    public interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<SellReportContract.View> {

        void getSoldReport(String token,HashMap<String,String> map);

    }


}
