/*
 * Three requests for one item's data: load it, delete from it, and upload to it. Each opens a
 * loading dialog and subscribes the API call through the base class. An unsuccessful response or a
 * failure becomes a toast, and onFinish closes the dialog. The load and upload calls pass the
 * returned ActiveDataResult to the view. The delete call returns no data, so it hands the view the
 * request map instead.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActiveDataFragmentContract;
import com.dorvezo.dyw.model.bean.ActiveDataResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class ActiveDataFragmentPresenterImpl extends BasePresenterImpl<ActiveDataFragmentContract.View>
        implements ActiveDataFragmentContract.Presenter {

    @Override
    protected void attachView() {

    }

    @Override
    public void getActiveData(String token, HashMap<String, String> map) {
        // Opened first so the dismiss in onFinish pairs with it.
        mView.showLoadingDialog();
        addSubscription(apiStores.getActiveDataInfo(token, map), new ApiCallback<ResponseBean<ActiveDataResult>>() {
            @Override
            public void onSuccess(ResponseBean<ActiveDataResult> model) {
                // A delivered response that reports failure shows the server message;
                // showActiveData is reached only on success.
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    mView.showActiveData(model.getResult());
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
    public void deleteActiveData(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();

        // Only the success flag and message matter, so the untyped ResponseBean is used.
        addSubscription(apiStores.deleteActiveData(token, map), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                // On failure the view keeps its current data, because showActiveDataDelete is not
                // called.
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    // The view must remove or reload the item itself; no updated data comes back,
                    // so it is told which file the request named.
                    mView.showActiveDataDelete(map);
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
    public void upData(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // upData sends through upActiveResource and expects the same result type as getActiveData,
        // so the view gets fresh data after an upload.
        addSubscription(apiStores.upActiveResource(token, map), new ApiCallback<ResponseBean<ActiveDataResult>>() {
            @Override
            public void onSuccess(ResponseBean<ActiveDataResult> model) {
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    // The returned result goes to showUpSuccess, not showActiveData, so the view
                    // can tell an upload apart from a plain load.
                    mView.showUpSuccess(model.getResult());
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
