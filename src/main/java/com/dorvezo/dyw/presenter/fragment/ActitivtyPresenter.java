/*
 * Binds ActivityManagerFragmentContract's view to the shared base presenter without adding any
 * requests; its attachView hook is left empty.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.ActivityManagerFragmentContract;

public class ActitivtyPresenter extends BasePresenterImpl<ActivityManagerFragmentContract.View>
        implements ActivityManagerFragmentContract.Presenter {

    @Override
    protected void attachView() {

    }
}
