/*
 * getPrizedList and confirmReceive each send a token and a String map.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;

import java.util.HashMap;
import java.util.List;

/**
 * The View gets a List of MemberPrizeListBean, a bare confirmation signal, a call to show the
 * no-member dialog, and stopRefresh.
 */
public interface MemberPrizeContract {

    public interface View extends BaseContract.BaseView {

        void showPrizeList(List<MemberPrizeListBean> list);

        void showConfirmReceiveResult();

        void showNoMemberDialog();

        void stopRefresh();

    }

    public interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<MemberPrizeContract.View> {

        void getPrizedList(String token, HashMap<String, String> param);

        void confirmReceive(String token, HashMap<String, String> param);

    }


}
