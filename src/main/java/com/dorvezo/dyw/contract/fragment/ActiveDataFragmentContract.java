/*
 * Defines the view and presenter pair for one screen. The presenter sends fetch, delete and upload
 * requests, each with a token and a string map. The view has a callback for each, and both the
 * fetch and upload callbacks receive an ActiveDataResult.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ActiveDataResult;

import java.util.HashMap;

public class ActiveDataFragmentContract {

    public interface View extends BaseContract.BaseView {


        void showActiveData(ActiveDataResult result);

        /**
         * Receives the map of the confirmed delete request, whose file_name and add_time name the
         * deleted file.
         */
        void showActiveDataDelete(HashMap<String, String> map);

        void showUpSuccess(ActiveDataResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getActiveData(String token, HashMap<String, String> map);

        void deleteActiveData(String token, HashMap<String, String> map);

        void upData(String token, HashMap<String, String> map);

    }
}
