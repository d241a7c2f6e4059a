/*
 * Drives the add-member screen: each public method except the empty getCityAddress shows the
 * view's loading dialog, sends one request through apiStores via the base class's addSubscription,
 * and turns the reply into a view call or a toast. The symptom-type request fills a list on the
 * view, while confirming, editing and head-image upload each report success through their own view
 * method. The methods share no state beyond the inherited view and request plumbing, so they can
 * be called in any order, though each opens its own loading dialog.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.AddVIPFragmentContract;
import com.dorvezo.dyw.model.bean.AddVipSuccessBean;
import com.dorvezo.dyw.model.bean.UpImgBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class AddVIPFragmentPresenterImpl extends BasePresenterImpl<AddVIPFragmentContract.View> implements AddVIPFragmentContract.Presenter {

    /**
     * No setup is needed when the view attaches, since this presenter holds no fields of its own.
     */
    @Override
    protected void attachView() {

    }

    /**
     * Has no body, so calling it sends no request and changes nothing on the view.
     */
    @Override
    public void getCityAddress() {

    }

    @Override
    public void getAllTreatTyps(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getSymptomsList(token), new ApiCallback<ResponseListBean<String>>() {
            @Override
            public void onSuccess(ResponseListBean<String> model) {
                // A reply flagged as failed shows nothing here, while a successful reply with a
                // null list toasts the server message instead of filling the view.
                if (model.isSuccess()) {
                    List<String> allTreats = model.getResult();
                    if (allTreats != null) {
                        mView.showAllTreats(allTreats);
                    } else {
                        mView.showToast(model.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
             // Hides the dialog opened before the request; it sits in onFinish instead of being
             // repeated in each outcome handler.
             mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void comfirmCommit(String token, HashMap<String, Object> parms) {
        mView.showLoadingDialog();
        addSubscription(apiStores.addVip(token, parms), new ApiCallback<ResponseBean<AddVipSuccessBean>>() {
            @Override
            public void onSuccess(ResponseBean<AddVipSuccessBean> model) {
                // Both checks are needed because the user id is read from the result; a success
                // flag with a null result falls to the toast branch.
                if (model.isSuccess() && model.getResult() != null) {
                    mView.showToast(model.getMsg());
                    // The server message is toasted first, then the view gets the new member's
                    // user id.
                    mView.showCommitSuccess(model.getResult().getUser_id());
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
    public void changeVipInfo(String token, HashMap<String, Object> parms) {

        mView.showLoadingDialog();
        // Typed as a raw ResponseBean because only the success flag and message are read; on
        // success a fixed text replaces the server message.
        addSubscription(apiStores.changeVipInfo(token, parms), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (model.isSuccess()) {
                    mView.showToast("修改成功");
                    mView.showChangeInfoSuccess();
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
    public void upHeadImg(String token, MultipartBody.Part body) {
        mView.showLoadingDialog();
        addSubscription(apiStores.upVipHeadImg(token, body), new ApiCallback<ResponseBean<UpImgBean>>() {
            @Override
            public void onSuccess(ResponseBean<UpImgBean> model) {
                if (model.isSuccess()) {
                    // Hands the image path from the server's result to the view; failed replies
                    // toast the server message instead.
                    mView.upHeadImgSuccess(model.getResult().getImgpath());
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
