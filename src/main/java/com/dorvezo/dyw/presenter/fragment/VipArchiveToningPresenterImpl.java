/*
 * Presenter for the member archive conditioning-data screen with one request, getData, which
 * fetches the conditioning list through apiStores.getCureList and passes it to the attached view.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.VipArchiveToningConstract;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * 会员档案之调理数据页面处理逻辑
 */
public class VipArchiveToningPresenterImpl extends BasePresenterImpl<VipArchiveToningConstract.View> implements
        VipArchiveToningConstract.Presenter {


    @Override
    protected void attachView() {

    }

    @Override
    public void getData(String token, HashMap<String, String> params) {
        // The loading dialog shown here is dismissed only in onFinish.
        mView.showLoadingDialog();
        addSubscription(apiStores.getCureList(token,params), new ApiCallback<ResponseBean<VipToningListBean>>() {
            @Override
            public void onSuccess(ResponseBean<VipToningListBean> model) {
                if (model.isSuccess()) {
                    // The result goes to showToningData with no null or empty check, so the view
                    // receives whatever the server returned, including an empty list.
                    mView.showToningData(model.getResult());
                } else {
                    // 请求数据失败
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
