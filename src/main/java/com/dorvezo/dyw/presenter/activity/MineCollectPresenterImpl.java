/*
 * Manages the user's saved shops: fetching the saved-shop list and removing a shop from it.
 * Neither request takes a separate token argument, only the map the caller builds. Both open the
 * loading dialog and close it in onFinish, and both show the server message as a toast on failure.
 * On success the list goes to updateCollectList, and the removal reports back the shop id taken
 * from the request map.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.MineCollectContract;
import com.dorvezo.dyw.model.bean.CollectItemBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;
import com.dorvezo.dyw.model.net.ResponseListBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class MineCollectPresenterImpl extends BasePresenterImpl<MineCollectContract.View> implements MineCollectContract.Presenter {
    /**
     * An instance field, unlike the static TAG in LoginPresenterImpl, used only by the Logger
     * calls below.
     */
    private final String TAG = "MineCollectPresenterImpl";

    @Override
    protected void attachView() {

    }

    @Override
    public void getMineCollectList(HashMap<String, String> map) {

        mView.showLoadingDialog();
        addSubscription(apiStores.usersCollectShopsGetCollectShopsListForMy(map), new ApiCallback<ResponseListBean<CollectItemBean>>() {


            @Override
            public void onSuccess(ResponseListBean<CollectItemBean> model) {
                // Logs every response before the success check, so failed responses are logged as
                // well.
                Logger.i(TAG,"getMineCollectList_onSuccess:" + model.toString());
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                    return;
                }
                mView.updateCollectList(model.getResult());

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures are logged as well as shown.
                Logger.i(TAG,"getMineCollectList_onFailure:" + msg);
                mView.showToast(msg);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void cancelCollect(HashMap<String, String> map) {
        mView.showLoadingDialog();
        // The endpoint name covers both adding and deleting. This method only routes its result to
        // cancelCollect on success, with the id of the shop it cancelled, and shows the server
        // message otherwise.
        addSubscription(apiStores.usersCollectShopsAddOrDeleteCollectShopsForMy(map),new ApiCallback<ResponseBean>(){

            @Override
            public void onSuccess(ResponseBean model) {
                if (model.isSuccess()){
                    // shopsId is read from the caller's request map, not the response, so the view
                    // learns which shop was removed; if the map lacks that key, HashMap.get
                    // returns null and cancelCollect receives null.
                    mView.cancelCollect(map.get("shopsId"));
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
}
