/*
 * Presenter for the member archive conditioning-record screen that loads all records, edits one
 * and adds one through apiStores, passing results to the attached view. Each request shows the
 * loading dialog, registers with addSubscription, and hides the dialog in onFinish. A response
 * whose isSuccess is false, or a failed request, is reported through showToast.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.VipArchiveRecordConstract;
import com.dorvezo.dyw.model.bean.ToningRecordBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * 会员档案之调理记录页面处理逻辑
 */
public class VipArchiveRecordPresenterImpl extends BasePresenterImpl<VipArchiveRecordConstract.View> implements
        VipArchiveRecordConstract.Presenter {


    @Override
    protected void attachView() {

    }

    @Override
    public void getData(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getAllToningRecord(token, params), new ApiCallback<ResponseBean<ToningRecordBean>>() {
            @Override
            public void onSuccess(ResponseBean<ToningRecordBean> model) {
                if (model.isSuccess()) {
                    // Records reach the view only when the result, its list and at least one entry
                    // all exist. A successful response with a null result or an empty list leaves
                    // the view untouched: zero records gives no toast and no update.
                    if (model.getResult() != null && model.getResult().getList() != null && model.getResult().getList().size() != 0)
                        mView.showAllToningRecord(model.getResult());
                } else {
                    mView.showToast(model.getMsg());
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
    public void changeRecord(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Editing and adding return no data that the presenter reads, so both use the raw
        // ResponseBean and only signal success to the view.
        addSubscription(apiStores.changeToningRecord(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (model.isSuccess()) {
                    // showChangeSuccess takes no arguments, so the view gets no copy of the edited
                    // record from here.
                    mView.showChangeSuccess();
                } else {
                    mView.showToast(model.getMsg());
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
    public void addRecord(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        addSubscription(apiStores.addToningRecord(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (model.isSuccess()) {
                    // As with editing, the view is told only that the add succeeded; any record
                    // the server returns is not passed on.
                    mView.showAddSuccess();
                } else {
                    mView.showToast(model.getMsg());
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
