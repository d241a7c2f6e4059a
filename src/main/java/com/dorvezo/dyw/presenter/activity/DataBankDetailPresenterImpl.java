/*
 * Serves the first page of the data bank detail with three server calls: loading the detail,
 * sending an email and recording a view log. The first two open a loading dialog and close it in
 * onFinish. The detail result goes to showDataBankDetail, while the email call only reports the
 * server's message. The view log runs in the background, and the user only sees its outcome when
 * the server rejects it.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.DataBankDetailVIContract;
import com.dorvezo.dyw.model.bean.DataBankDetailResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * 三師資料庫的第一頁詳情
 */
public class DataBankDetailPresenterImpl extends BasePresenterImpl<DataBankDetailVIContract.View> implements DataBankDetailVIContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getDataBankDetail(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getDataBankDetail(token,map),new ApiCallback<ResponseBean<DataBankDetailResult>>(){

            @Override
            public void onSuccess(ResponseBean<DataBankDetailResult> model) {
                // Only isSuccess is checked, so a successful response with a null result still
                // reaches showDataBankDetail.
                if (!model.isSuccess()){
                    //加载详情失败
                     mView.showToast(model.getMsg());
                     return;
                }
                mView.showDataBankDetail(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                  mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                  mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void sendEmail(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        addSubscription(apiStores.sendEmail(token,map), new ApiCallback<ResponseBean>(){

            @Override
            public void onSuccess(ResponseBean model) {
                // The server message is shown on every response, success or not, and the view gets
                // no separate success callback for the email.
                mView.showToast(model.getMsg());
                if (!model.isSuccess()) {

                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void addViewLog(String token, HashMap<String, String> map) {
        // Runs without a loading dialog; failures are silent
        addSubscription(apiStores.addViewLog(token,map), new ApiCallback<ResponseBean>(){
            @Override
            public void onSuccess(ResponseBean model) {
                // A response that arrives but reports failure still shows its message, while a
                // transport failure in onFailure shows nothing.
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
