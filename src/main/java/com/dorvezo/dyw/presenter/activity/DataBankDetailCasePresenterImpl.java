/*
 * Loads the case detail for the second page of the data bank detail. It sends the token and map to
 * getCaseDataBankDetail with a loading dialog open, then passes the result to
 * showDataBankCaseDetail on success or shows the server message as a toast.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.DataBankDetailCaseContract;
import com.dorvezo.dyw.model.bean.DataBankDetailCaseResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * 三師資料庫的第二頁詳情
 */
public class DataBankDetailCasePresenterImpl extends BasePresenterImpl<DataBankDetailCaseContract.View> implements DataBankDetailCaseContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getDataBankCaseDetail(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getCaseDataBankDetail(token,map),new ApiCallback<ResponseBean<DataBankDetailCaseResult>>(){

            @Override
            public void onSuccess(ResponseBean<DataBankDetailCaseResult> model) {
                // Only isSuccess is checked, so a successful response with a null result is still
                // passed to showDataBankCaseDetail.
                if (!model.isSuccess()){
                    mView.showToast(model.getMsg());
                    return ;
                }
                mView.showDataBankCaseDetail(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                // Closing the dialog here keeps it paired with the showLoadingDialog call above.
                mView.dismissLoadingDialog();
            }
        });
    }
}
