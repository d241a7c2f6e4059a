/*
 * Drives a treatment-plan form through five requests: submit a new plan, load a customer's
 * existing plan, list products, change a plan, and check stock. Each method opens a loading
 * dialog, subscribes its API call through the base class, and closes the dialog in onFinish.
 * Request bodies come from the caller as beans or a parameter map. Results go to one view method
 * per request. Four methods test for a non-null, successful response before the success branch.
 * checkKunCun checks only the success flag and reads its failure text from the result bean.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.AddTreatPlanFragmentContract;
import com.dorvezo.dyw.model.bean.AddFristTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddTreatPlanBean;
import com.dorvezo.dyw.model.bean.ChangeTreatBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.bean.KunCunBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

public class AddTreatPlanFragmentPresenterImpl extends BasePresenterImpl<AddTreatPlanFragmentContract.View>
        implements AddTreatPlanFragmentContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void comfirmCommit(String token, AddFristTreatPlanBean addFristTreatPlanBean) {
        // The dialog goes up before the subscription, so the dismiss in onFinish has something to
        // close.
        mView.showLoadingDialog();

        // The whole AddFristTreatPlanBean goes to addFristTreat as the request body; the presenter
        // does not check or change its fields.
        addSubscription(apiStores.addFristTreat(token,addFristTreatPlanBean), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                // The success view method runs only when a response object exists and reports
                // success; every other case takes the toast branch.
                if(model != null &&model.isSuccess()){
                    mView.showCommitSuccess();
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
    public void getFristTreatPlan(String token, HashMap<String, String> hmap) {
        mView.showLoadingDialog();

        // The customer's current plan is requested by the keys in hmap; on success the
        // CustomerTreatBean goes to showCustomerFristTreat.
        addSubscription(apiStores.getCustomerFristTreat(token, hmap), new ApiCallback<ResponseBean<CustomerTreatBean>>() {
            @Override
            public void onSuccess(ResponseBean<CustomerTreatBean> model) {
                if (model != null && model.isSuccess()) {
                    mView.showCustomerFristTreat(model.getResult());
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
    public void getProducts(String token) {
        // Needs only the token; the product list has no filter parameters.
        mView.showLoadingDialog();

        addSubscription(apiStores.getProductInfos(token),new ApiCallback<ResponseListBean<AddTreatPlanBean>>() {
            @Override
            public void onSuccess(ResponseListBean<AddTreatPlanBean> model) {
                // On success the whole list of AddTreatPlanBean goes to showProduct for the view
                // to offer as choices.
                if(model != null&& model.isSuccess()){
                    mView.showProduct(model.getResult());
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
    public void changeTreatPlan(String token,ChangeTreatBean changeTreatBean) {
        mView.showLoadingDialog();

        // The edited plan is sent as a ChangeTreatBean to changeVipFristTreatPlan, and success
        // returns no data, only showChangeTreatSuccess.
        addSubscription(apiStores.changeVipFristTreatPlan(token,changeTreatBean), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if(model != null &&model.isSuccess()){
                    mView.showChangeTreatSuccess();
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
    public void checkKunCun(String token, HashMap<String, String> hmap) {
        mView.showLoadingDialog();
        // The stock check takes its keys from hmap, and the KunCunBean result holds the answer the
        // view needs.
        addSubscription(apiStores.checkProductKucun(token,hmap), new ApiCallback<ResponseBean<KunCunBean>>() {
            @Override
            public void onSuccess(ResponseBean<KunCunBean> model) {
                // Unlike the other methods here, there is no null test; only the response's
                // success flag picks the branch.
                if(model.isSuccess()){
                    mView.showCheckKuCunResult(model.getResult());
                }else{
                    // The failure text comes from the KunCunBean result's own message, not from
                    // the response's message.
                    mView.showToast(model.getResult().getMsg());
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
