/*
 * Runs four booking requests that use a token: list members, cancel, confirm and edit. Each sends
 * the caller's parameter map unchanged to the matching apiStores call and shows the loading dialog
 * first, which onFinish closes. An unsuccessful reply or a transport failure becomes a toast.
 * Success calls the view method for that action, so the view decides what refreshes afterwards.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.BookingManageContract;
import com.dorvezo.dyw.model.bean.BookingMemberResult;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseBean;

import java.util.HashMap;

public class BookingManagePresenterImpl extends BasePresenterImpl<BookingManageContract.View> implements BookingManageContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getBookingMemberList(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // The typed reply lets the member result be passed straight to the view.
        addSubscription(apiStores.bookingMemberList(token, params), new ApiCallback<ResponseBean<BookingMemberResult>>() {
            @Override
            public void onSuccess(ResponseBean<BookingMemberResult> model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // The result is handed over without a null check, so the view must cope with a
                    // null payload.
                    mView.showBookingMemberList(model.getResult());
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
    public void cancelBooking(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // The raw ResponseBean is enough here, because only the success flag and the message are
        // read.
        addSubscription(apiStores.cancelBooking(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    // Nothing from the reply body is passed on; the view only learns that the
                    // cancel succeeded.
                    mView.showCancelResult();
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
    public void sureBooking(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Built the same way as cancelBooking, but success calls showSureResult.
        addSubscription(apiStores.sureBooking(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    mView.showSureResult();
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
    public void editBooking(String token, HashMap<String, String> params) {
        mView.showLoadingDialog();
        // Built the same way as cancelBooking, but success calls showEditResult.
        addSubscription(apiStores.editBooking(token, params), new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean model) {
                if (!model.isSuccess()) {
                    mView.showToast(model.getMsg());
                } else {
                    mView.showEditResult();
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
