/*
 * Presenter for the nearby view that sends no requests; attaching the view runs no setup.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.NearbyFragmentContract;

public class NearbyFragmentPresenterImpl extends BasePresenterImpl<NearbyFragmentContract.View> implements NearbyFragmentContract.Presenter {

    /**
     * Tag string for log output from this presenter.
     */
    private static final String TAG = "NearbyFragment";

    @Override
    protected void attachView() {

    }

}
