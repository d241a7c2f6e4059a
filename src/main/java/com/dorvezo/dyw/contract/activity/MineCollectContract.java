package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.CollectItemBean;

import java.util.HashMap;
import java.util.List;

public interface MineCollectContract {

    public interface View extends BaseContract.BaseView {

        void updateCollectList(List<CollectItemBean> list);

        /**
         * Same name as Presenter.cancelCollect but a different type; the View gets the shopsId
         * whose cancel the server confirmed.
         */
        void cancelCollect(Object shopsId);

    }

    public interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<MineCollectContract.View> {

        void getMineCollectList(HashMap<String,String> map);

        void cancelCollect(HashMap<String, String> param);

    }


}
