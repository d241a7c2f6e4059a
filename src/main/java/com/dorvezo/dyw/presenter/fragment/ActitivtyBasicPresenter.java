/*
 * Presenter typed to TestContract's view and presenter; it adds no requests of its own, and its
 * attachView hook is empty.
 */
package com.dorvezo.dyw.presenter.fragment;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.fragment.TestContract;

public class ActitivtyBasicPresenter extends BasePresenterImpl<TestContract.View>
        implements TestContract.Presenter {

    @Override
    protected void attachView() {

    }

}
