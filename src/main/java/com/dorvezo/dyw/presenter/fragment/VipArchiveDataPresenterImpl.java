/*
 * Presenter for the member archive data screen that sends four server requests through apiStores
 * and passes each outcome to the attached view. Every method follows the same shape: it shows the
 * loading dialog, registers the request with addSubscription together with a callback, sends a
 * good result to a view method, and sends a failure message to showToast. The dialog is closed in
 * onFinish. Each method touches mView at once, so a view must be attached before any call.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.VipArchiveDataConstract;
import com.dorvezo.dyw.model.bean.OssAuthBean;
import com.dorvezo.dyw.model.bean.VipDataBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

/**
 * 会员档案数据页面处理逻辑
 */
public class VipArchiveDataPresenterImpl extends BasePresenterImpl<VipArchiveDataConstract.View> implements
        VipArchiveDataConstract.Presenter {


    @Override
    protected void attachView() {

    }

    @Override
    public void getData(String token, HashMap<String, String> params) {
        // The dialog opened here is closed only by onFinish below, so the two calls must stay
        // paired.
        mView.showLoadingDialog();
        addSubscription(apiStores.getVipDataList(token, params), new ApiCallback<ResponseBean<VipDataBean>>() {
            @Override
            public void onSuccess(ResponseBean<VipDataBean> model) {
                // A response can arrive and still report failure through isSuccess; its message
                // then goes to the toast instead of the data view.
                if (model.isSuccess()) {
                    mView.showResoresDatas(model.getResult());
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
    public void upData(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Adding a record uses the same token-plus-params request as loading, and the VipDataBean
        // the server returns is handed to showUpSuccess.
        addSubscription(apiStores.addVipData(token, params), new ApiCallback<ResponseBean<VipDataBean>>() {
            @Override
            public void onSuccess(ResponseBean<VipDataBean> model) {
                if(model.isSuccess()){
                    mView.showUpSuccess(model.getResult());
                }else{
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
    public void deleteData(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Deletion reads no payload, so the raw ResponseBean is used and only its success flag and
        // message are checked.
        addSubscription(apiStores.deletevipData(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if(model.isSuccess()){
                    mView.showDeleteSuccess();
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
    public void getOssAuth(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Unlike the other calls, this response is an OssAuthBean itself rather than a
        // ResponseBean wrapper, so there is no isSuccess check.
        addSubscription(apiStores.getOssAuth(token, params), new ApiCallback<OssAuthBean>() {
            @Override
            public void onSuccess(OssAuthBean model) {
                // A null body gives neither a view update nor a toast; only the dialog is
                // dismissed.
                if(model!=null){
                      mView.showGetOssAuth(model);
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
