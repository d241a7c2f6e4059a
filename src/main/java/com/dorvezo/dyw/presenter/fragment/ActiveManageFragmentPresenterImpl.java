/*
 * Loads a list of items and hands it to the view, writing each outcome to the log. getActiveList
 * opens a loading dialog and subscribes the request through the base class. On success it either
 * toasts the server message or passes the result list to showActiveList. Its onFinish also calls
 * loadFinished as well as closing the dialog.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActiviteListFragmentContract;
import com.dorvezo.dyw.model.bean.ActiveListResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class ActiveManageFragmentPresenterImpl extends BasePresenterImpl<ActiviteListFragmentContract.View>
        implements ActiviteListFragmentContract.Presenter {

    @Override
    protected void attachView() {

    }

    @Override
    public void getActiveList(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // The map is passed through unchanged, so any paging or filter keys must be set by the
        // caller.
        addSubscription(apiStores.getActiveList(token, map), new ApiCallback<ResponseListBean<ActiveListResult>>() {

            @Override
            public void onSuccess(ResponseListBean<ActiveListResult> model) {
                // Logs the whole response through its toString before branching, with an empty tag
                // argument.
                Logger.i("", "getMineCollectList_onSuccess:" + model.toString());
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    mView.showActiveList(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is logged with its message before the same message is shown as a
                // toast.
                Logger.i("", "getMineCollectList_onFailure:" + msg);
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // loadFinished sits next to the dismiss rather than in onSuccess or onFailure, so
                // the view hears that the load ended by the same path for both outcomes.
                mView.loadFinished();
            }
        });
    }
}
