/*
 * Groups an empty View and an empty Presenter, with the Presenter typed to this View.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

public interface VipArchivesContract {

    public interface View extends BaseContract.BaseView {


    }

    public interface Presenter extends BaseContract.BasePresenter<VipArchivesContract.View> {


    }


}
