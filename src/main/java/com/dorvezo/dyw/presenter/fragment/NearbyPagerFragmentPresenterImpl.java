/*
 * Presenter for the nearby pager view; it defines no requests and its attachView hook has no body.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.NearbyPagerFragmentContract;

public class NearbyPagerFragmentPresenterImpl extends BasePresenterImpl<NearbyPagerFragmentContract.View>
        implements NearbyPagerFragmentContract.Presenter {
    @Override
    protected void attachView() {

    }
}
