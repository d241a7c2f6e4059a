/*
 * Defines the view and presenter pair for an applicant list. The presenter takes a token and a
 * string map, and the view receives a list of ApplicantResult.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ApplicantResult;

import java.util.HashMap;
import java.util.List;

public class ActivityApplicantListFragmentContract {

    public interface View extends BaseContract.BaseView {


        void showApplicantListResult(List<ApplicantResult> result);

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getApplicantList(String token, HashMap<String, String> map);
    }
}
