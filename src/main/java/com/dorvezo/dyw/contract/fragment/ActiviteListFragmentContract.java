/*
 * Defines the view and presenter pair for a list screen. getActiveList sends a token and a string
 * map; the view receives a list of results and has a separate loadFinished signal.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ActiveListResult;

import java.util.HashMap;
import java.util.List;

public class ActiviteListFragmentContract {

    public interface View extends BaseContract.BaseView {


        void showActiveList(List<ActiveListResult> result);

        void loadFinished();

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getActiveList(String token, HashMap<String, String> map);

    }
}
