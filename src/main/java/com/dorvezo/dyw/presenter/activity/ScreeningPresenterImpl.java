/*
 * Presenter for the screening screen that supplies two option lists to the view. Symptom types are
 * fetched from the server with the token, while age brackets are built locally and passed to the
 * view straight away, with no request.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.ScreeningContract;
import com.dorvezo.dyw.model.bean.AgeBean;
import com.dorvezo.dyw.model.net.ApiCallback;
import com.dorvezo.dyw.model.net.ResponseListBean;

import java.util.ArrayList;
import java.util.List;

public class ScreeningPresenterImpl extends BasePresenterImpl<ScreeningContract.View> implements ScreeningContract.Presenter {
    @Override
    protected void attachView() {

    }

    @Override
    public void getAllTreatTyps(String token) {
        mView.showLoadingDialog();
        // Symptom types come back as a list of plain strings inside ResponseListBean.
        addSubscription(apiStores.getSymptomsList(token), new ApiCallback<ResponseListBean<String>>() {
            @Override
            public void onSuccess(ResponseListBean<String> responseBean) {
                // Only a successful reply is acted on: a non-null result goes to showAllTreats and
                // a null result toasts the message; with isSuccess false, onSuccess makes no call
                // to the view.
                if (responseBean.isSuccess()) {
                    if (responseBean.getResult() != null) {
                        mView.showAllTreats(responseBean.getResult());
                    } else {
                        mView.showToast(responseBean.getMsg());
                    }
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
    public void getAllAges() {
        // Eight fixed age brackets, each with a code string from "0" to "7" that rises in list
        // order, and all starting unselected (false), so the view opens with no age chosen.
        List<AgeBean> ageBeanList = new ArrayList<>();
        // The label "20岁以下" means under 20 years; each later label covers the next ten-year span,
        // up to "80岁以上", meaning over 80.
        ageBeanList.add(new AgeBean("20岁以下", "0", false));
        ageBeanList.add(new AgeBean("20-30岁", "1", false));
        ageBeanList.add(new AgeBean("30-40岁", "2", false));
        ageBeanList.add(new AgeBean("40-50岁", "3", false));
        ageBeanList.add(new AgeBean("50-60岁", "4", false));
        ageBeanList.add(new AgeBean("60-70岁", "5", false));
        ageBeanList.add(new AgeBean("70-80岁", "6", false));
        ageBeanList.add(new AgeBean("80岁以上", "7", false));
        mView.showAllAges(ageBeanList);
    }
}
