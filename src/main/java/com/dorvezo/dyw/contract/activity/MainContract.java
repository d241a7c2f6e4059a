/*
 * A holder class with empty View, Model and Presenter interfaces; BasePresenter<View> binds to
 * this nested View.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

public class MainContract {

    public interface View extends BaseContract.BaseView {


    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<View> {


    }


}
