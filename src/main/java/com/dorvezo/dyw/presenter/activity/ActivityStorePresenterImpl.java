/*
 * Loads every store for a token and sends the outcome to the view. A successful reply with a
 * non-empty list shows the stores, and a null result or an empty list calls noStore. An
 * unsuccessful reply shows the server's message, and a transport failure shows the error text. The
 * loading dialog opened before the request is closed in onFinish.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.StoreContract;
import com.dorvezo.dyw.model.bean.StoreListBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

public class ActivityStorePresenterImpl extends BasePresenterImpl<StoreContract.View> implements StoreContract.Presenter {

    @Override
    protected void attachView() {

    }

    @Override
    public void getStores(String token) {
        mView.showLoadingDialog();
        addSubscription(apiStores.getAllStores(token), new ApiCallback<ResponseBean<StoreListBean>>() {
            @Override
            public void onSuccess(ResponseBean<StoreListBean> model) {
                if (model.isSuccess()) {
                    // The null check on the result runs before size is read; the list itself is
                    // assumed to be non-null whenever a result exists.
                    if (model.getResult() != null && model.getResult().getList().size() > 0) {
                        mView.showStores(model.getResult().getList());
                    } else {
                        mView.noStore();
                    }
                } else {
                    // A reply that reached the app but is marked unsuccessful shows only its
                    // message, and neither the store view nor noStore is called.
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
