/*
 * reqestMyFeedBack takes only a token, while submitFeedBackInfo adds a String map.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MyFeedBackResult;

import java.util.HashMap;
import java.util.List;

/**
 * The View receives feedback as a List of MyFeedBackResult, or gets a data-less signal after a
 * submission.
 */
public interface FeedBackContract {

    public interface View extends BaseContract.BaseView {

        void showMyFeedBackList(List<MyFeedBackResult> list);

        void showSubmitFeedBackResult();

    }

    public interface Model {



    }

    public interface Presenter extends BaseContract.BasePresenter<FeedBackContract.View> {

        void reqestMyFeedBack(String token);

        void submitFeedBackInfo(String token,HashMap<String,String> map);

    }


}
