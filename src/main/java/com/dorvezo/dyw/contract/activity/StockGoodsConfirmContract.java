/*
 * confirmDetail sends an access token with a StockGoodsRequestBean, and getMe sends only the
 * token. The View receives a ConfirmResult or a MeResult.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.MeResult;
import com.dorvezo.dyw.model.bean.StockGoodsRequestBean;

/**
 * Model is package-private and empty.
 */
public class StockGoodsConfirmContract {

    public interface View extends BaseContract.BaseView {

         void showConfirmResult(ConfirmResult result);

         void showMe(MeResult result);

    }

    interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

         void confirmDetail(String accessToken,StockGoodsRequestBean param);

         void getMe(String accessToken);

    }

}
