/*
 * Groups empty View, Model and Presenter interfaces, and ties the Presenter to this contract's own
 * View through BaseContract.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

public interface ActiveDetailContract {

    public interface View extends BaseContract.BaseView {


    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<ActiveDetailContract.View> {


    }


}
