/*
 * Three requests for one screen: load an item's basic data, finish it, and join it. Each method
 * uses the same order. It opens a loading dialog, subscribes the API call through the base class,
 * and on success routes the result to a view method. An unsuccessful response or a failure becomes
 * a toast, and onFinish closes the dialog. The token and parameter map are passed through
 * unchanged, so the caller must fill in every key the endpoint needs.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActiveBasicDataFragmentContract;
import com.dorvezo.dyw.model.bean.ActiveBasicDataResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class ActiveBasicDataFragmentPresenterImpl extends BasePresenterImpl<ActiveBasicDataFragmentContract.View>
        implements ActiveBasicDataFragmentContract.Presenter {


    @Override
    protected void attachView() {

    }

    @Override
    public void getActiveBasicData(String token, HashMap<String, String> map) {
        // Opened before the request starts; the matching dismiss is in this callback's onFinish.
        mView.showLoadingDialog();

        addSubscription(apiStores.getActiveBasicDataInfo(token,map), new ApiCallback<ResponseBean<ActiveBasicDataResult>>() {
            @Override
            public void onSuccess(ResponseBean<ActiveBasicDataResult> model) {
                // Success is judged by the response's own flag, not just by delivery, so a
                // delivered error still ends as a toast with the server's message.
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    mView.showActiveBasicData(model.getResult());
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
    public void finishActive(String token, HashMap<String, String> map) {
        // The same dialog-request-dismiss order as getActiveBasicData, so one dialog covers the
        // whole call.
        mView.showLoadingDialog();

        // A raw ResponseBean is enough here, since only the success flag and message are read and
        // the view is told of success with no payload.
        addSubscription(apiStores.finishActive(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // No data comes back, so the view must refresh or leave the screen by itself.
                    mView.showFinishActiveResult();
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
    public void jounCompanyActive(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();

        // The method name jounCompanyActive is kept as declared; it calls joinCompanyActive and,
        // like finishActive, reads only the success flag and message.
        addSubscription(apiStores.joinCompanyActive(token,map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    mView.showJoinCompanyActiveResult();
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
}
