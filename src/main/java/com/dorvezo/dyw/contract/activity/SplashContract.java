/*
 * A holder class whose View offers toGuide and toMain, while the Presenter declares no methods of
 * its own.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

public class SplashContract {

    public interface View extends BaseContract.BaseView {

        void toGuide();

        void toMain();

    }

    public interface Presenter extends BaseContract.BasePresenter<SplashContract.View> {


    }

}
