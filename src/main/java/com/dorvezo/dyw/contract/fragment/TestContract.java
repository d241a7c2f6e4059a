/*
 * Declares empty view and presenter interfaces that only inherit BaseContract's base types.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;

public class TestContract {

    public interface View extends BaseContract.BaseView {


    }

    public interface Presenter extends BaseContract.BasePresenter<View> {


    }
}
