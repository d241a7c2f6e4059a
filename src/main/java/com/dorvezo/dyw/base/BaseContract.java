/*
 * Presenters get their view through attachView and drop it in detachView; BasePresenterImpl,
 * BaseViewActivity and BaseViewFragment implement these two halves.
 */
package com.dorvezo.dyw.base;

/**
 * MVP 基础约定：View 提供加载框、提示与关闭页面，Presenter 持有 View。
 */
public interface BaseContract {

    interface BasePresenter<V extends BaseView> {

        void attachView(V view);

        void detachView();
    }

    interface BaseView {

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String msg);

        void finishActivity();
    }
}
