/*
 * Binds ActivityDataFragmentContract's view to the shared base presenter without adding any
 * requests; its attachView hook does nothing.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActivityDataFragmentContract;

public class ActitivtyDataPresenter extends BasePresenterImpl<ActivityDataFragmentContract.View>
        implements ActivityDataFragmentContract.Presenter {

    @Override
    protected void attachView() {

    }
}
