/*
 * Presenter for the experience store view that sends no requests and runs no setup when the view
 * attaches.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ExperienceStoreContract;

public class ExperienceStorePresenter extends BasePresenterImpl<ExperienceStoreContract.View> implements ExperienceStoreContract.Presenter {
    @Override
    protected void attachView() {

    }

}
