/*
 * getAllTreatTyps needs a token but getAllAges takes none. The View receives ages as a List of
 * AgeBean and treatments as plain Strings.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.AgeBean;

import java.util.List;

public interface ScreeningContract {

    public interface View extends BaseContract.BaseView {

        void showAllAges(List<AgeBean> list);

        void showAllTreats(List<String> list);

    }

    public interface Model {


    }

    public interface Presenter extends BaseContract.BasePresenter<ScreeningContract.View> {

        void getAllTreatTyps(String token);

        void getAllAges();

    }


}
