/*
 * Declares five Presenter requests and five View methods that carry their result beans.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.AddMemberResult;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.GetPresentResult;
import com.dorvezo.dyw.model.bean.SellGoodsRequestBean;
import com.dorvezo.dyw.model.bean.StockCheckResult;
import com.dorvezo.dyw.model.bean.UserInfoResult;

import java.util.HashMap;
import java.util.List;

/**
 * getPresent takes only a token and answers with a List of GetPresentResult. getUserInfo,
 * checkStock and addMembers each send a token and a String map.
 */
public interface SellGoodsContract {

    public interface View extends BaseContract.BaseView {

        void showUserInfo(UserInfoResult result);

        void showStockCheckResult(StockCheckResult result);

        void showgetPresentResult(List<GetPresentResult> result);

        void showAddMembersResult(AddMemberResult result);

        void showConfirmResult(ConfirmResult result);

    }

    public interface Model {



    }

    public interface Presenter extends BaseContract.BasePresenter<SellGoodsContract.View> {

        void getUserInfo(String token, HashMap<String, String> map);

        void checkStock(String token, HashMap<String, String> map);

        void getPresent(String token);

        void addMembers(String token, HashMap<String, String> map);

        /**
         * Sends a structured SellGoodsRequestBean, unlike the map-based requests above, and is
         * answered by showConfirmResult with a ConfirmResult.
         */
        void confirmOrder(String token, SellGoodsRequestBean requestBean);

    }


}
