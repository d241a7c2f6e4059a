/*
 * Declares empty model, view and presenter interfaces; the view and presenter only inherit
 * BaseContract's base types.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;

public class ExperienceStoreContract {
    public interface Model {


    }

    public interface View extends BaseContract.BaseView {


    }

    public interface Presenter extends BaseContract.BasePresenter<View> {


    }
}
