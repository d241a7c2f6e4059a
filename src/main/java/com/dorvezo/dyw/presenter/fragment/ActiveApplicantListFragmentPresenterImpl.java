/*
 * Fetches the applicant list for one screen and reports the outcome to the view. getApplicantList
 * shows a loading dialog and hands the API call and a callback to the base class's
 * addSubscription. A response marked unsuccessful and a transport failure both end in a toast. A
 * successful response passes its result list to showApplicantListResult, and onFinish closes the
 * dialog.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActivityApplicantListFragmentContract;
import com.dorvezo.dyw.model.bean.ApplicantResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class ActiveApplicantListFragmentPresenterImpl extends BasePresenterImpl<ActivityApplicantListFragmentContract.View>
        implements ActivityApplicantListFragmentContract.Presenter {


    @Override
    protected void attachView() {

    }

    @Override
    public void getApplicantList(String token, HashMap<String, String> map) {
        // The dialog opens before the request is subscribed, so onFinish has a dialog to close.
        mView.showLoadingDialog();
        addSubscription(apiStores.getApplicantList(token, map), new ApiCallback<ResponseListBean<ApplicantResult>>() {
            @Override
            public void onSuccess(ResponseListBean<ApplicantResult> model) {
                // A response can arrive yet report failure; its server message is then shown, and
                // no list is delivered.
                if(!model.isSuccess()){
                    mView.showToast(model.getMsg());
                }else{
                    mView.showApplicantListResult( model.getResult());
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
