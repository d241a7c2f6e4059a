/*
 * Presenter for purchase records that turns each view request into one API call: it shows the
 * loading dialog, passes the token and parameters to the matching apiStores method, and hands that
 * call and an ApiCallback to addSubscription from the base class. Each callback sends a transport
 * failure, or a reply the server marks unsuccessful, to a toast, and a successful reply's result
 * to a view method specific to that call. The onFinish callback closes the dialog. The methods
 * share only mView and apiStores inherited from the base and keep no state of their own between
 * calls.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.PurchaseRecordContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.HashMap;

import okhttp3.MultipartBody;

public class PurchaseRecordPresenterImpl extends BasePresenterImpl<PurchaseRecordContract.View> implements PurchaseRecordContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getRecordList(String token, HashMap<String, String> map) {
        // Paired with dismissLoadingDialog in onFinish below; removing either side breaks the
        // pairing of the dialog around the request.
        mView.showLoadingDialog();
        // The token goes as its own argument and map carries the remaining request parameters; the
        // reply type is ResponseListBean because the result is a list of records rather than a
        // single object.
        addSubscription(apiStores.getPurchseRecordList(token, map), new ApiCallback<ResponseListBean<PurchaseRecordListResult>>() {
            @Override
            public void onSuccess(ResponseListBean<PurchaseRecordListResult> responseBean) {
                // isSuccess is the server's outcome flag, separate from onFailure: a reply that
                // arrives with isSuccess false and msg "no data" toasts "no data" and never calls
                // showRecordList.
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showRecordList(responseBean.getResult());
                }
            }

            // Gets only a message string, not a response, so the view's list is left as it was and
            // the user sees just the toast.
            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
            }

            // Closing the dialog here rather than in onSuccess or onFailure keeps it in one place
            // for both outcomes.
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getRecordDetail(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Same flow as the list request, but the reply is a single ResponseBean holding one detail
        // object.
        addSubscription(apiStores.getPurchseRecordDetail(token, map), new ApiCallback<ResponseBean<PurchaseRecordDetailResult>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseRecordDetailResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showRecordDetail(responseBean.getResult());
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
    public void confirmOrder(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Confirms a purchase order using the parameters in map; the result object goes to
        // showConfirmOrderResult only when the server reports success.
        addSubscription(apiStores.confirmOrder(token, map), new ApiCallback<ResponseBean<PurchaseConfirmOrderResult>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseConfirmOrderResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showConfirmOrderResult(responseBean.getResult());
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
    public void cancelOrder(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Cancels a purchase order with the same success and failure routing as confirmOrder; only
        // the endpoint, result type and view method differ.
        addSubscription(apiStores.cancelOrder(token, map), new ApiCallback<ResponseBean<PurchaseCancelOrderResult>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseCancelOrderResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showCancelOrderResult(responseBean.getResult());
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
    public void uploadImage(String token, MultipartBody.Part file) {
        mView.showLoadingDialog();
        // Upload result is passed to showUploadImageResult on success; an unsuccessful reply only
        // shows its msg.
        addSubscription(apiStores.uploadImage(token, file), new ApiCallback<ResponseBean<PurchaseUploadImageResult>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseUploadImageResult> responseBean) {
                if (!responseBean.isSuccess()) {
                    mView.showToast(responseBean.getMsg());
                } else {
                    mView.showUploadImageResult(responseBean.getResult());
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
    public void getUploadImage(String token, HashMap<String, String> map) {
        mView.showLoadingDialog();
        // Fetches upload-image data using map, with handling that differs from the other methods
        // in this class.
        addSubscription(apiStores.getUploadImage(token, map), new ApiCallback<ResponseBean<PurchaseGetUploadImageResult>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseGetUploadImageResult> responseBean) {
                // Unlike the other methods here, the server message is toasted on every reply,
                // success included, and the result is shown afterwards only when isSuccess is
                // true.
                mView.showToast(responseBean.getMsg());
                if (responseBean.isSuccess()) {
                    mView.showGetUploadImageResult(responseBean.getResult());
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
