/*
 * Defines the view and presenter pair for one screen. The presenter sends three requests, each
 * with a token and a string map. The view has one callback per request: the basic data result for
 * the fetch, and no-argument callbacks for the finish and join requests.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ActiveBasicDataResult;

import java.util.HashMap;

public class ActiveBasicDataFragmentContract {

    public interface View extends BaseContract.BaseView {


        void showActiveBasicData(ActiveBasicDataResult result);

        void showFinishActiveResult();

        void showJoinCompanyActiveResult();
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Takes the login token plus a map of string parameters, like the other two requests.
         */
        void getActiveBasicData(String token, HashMap<String, String> map);

        void finishActive(String token, HashMap<String, String> map);

        void jounCompanyActive(String token, HashMap<String, String> map);
    }
}
