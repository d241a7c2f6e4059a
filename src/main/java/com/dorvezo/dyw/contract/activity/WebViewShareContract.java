/*
 * getHtmlShare sends a String map without a token. The View receives the share link as a plain
 * String through showShareUrl.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;

public interface WebViewShareContract {

    public interface View extends BaseContract.BaseView {

        void showShareUrl(String url);

    }

    public interface Presenter extends BaseContract.BasePresenter<WebViewShareContract.View> {

        void getHtmlShare(HashMap<String, String> param);


    }


}
