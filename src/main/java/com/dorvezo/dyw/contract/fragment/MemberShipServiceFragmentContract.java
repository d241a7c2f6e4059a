/*
 * Defines the view and presenter pair for a membership service list. The presenter loads the list
 * and sends a confirmation request. The view handles the list, an empty list, a no-member dialog,
 * the load-finished signal and a confirmation result.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MemberShipServiceResult;

import java.util.HashMap;
import java.util.List;

public class MemberShipServiceFragmentContract {

    public interface View extends BaseContract.BaseView {


        void onLoadFinish();

        void showMemberShipServiceList(List<MemberShipServiceResult> result);

        void showMemberShipServiceNoData();

        void showNoMemberDialog();

        void showMemberSureResult(int position);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getMemberShipServiceList(String token, HashMap<String, String> map);

        /**
         * The position parameter is final and has the same int type as the argument of the view's
         * showMemberSureResult.
         */
        void requestMemberSureResult(String token, HashMap<String, String> map, final int position);

    }
}
