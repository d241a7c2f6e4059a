/*
 * Declares three Presenter requests, each taking a token and a String map.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.DataBankDetailResult;

import java.util.HashMap;

/**
 * Only getDataBankDetail has a matching View method here. addViewLog and sendEmail have no
 * dedicated callback in this contract.
 */
public interface DataBankDetailVIContract {

    public interface View extends BaseContract.BaseView {

        void showDataBankDetail(DataBankDetailResult result);

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<DataBankDetailVIContract.View> {

        void getDataBankDetail(String token,HashMap<String,String> map);

        void addViewLog(String token,HashMap<String,String> map);

        void sendEmail(String token, HashMap<String,String> map);


    }


}
