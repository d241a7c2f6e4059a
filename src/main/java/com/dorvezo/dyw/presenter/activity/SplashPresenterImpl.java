/*
 * Presenter for the splash screen that only holds its view, attached once in the constructor.
 */
package com.dorvezo.dyw.presenter.activity;

import com.dorvezo.dyw.base.BasePresenterImpl;
import com.dorvezo.dyw.contract.activity.SplashContract;

/**
 * 启动页 presenter（只由 dagger 的 SplashModule 创建）：契约没有方法，只持有 view。
 */
public class SplashPresenterImpl extends BasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenterImpl(SplashContract.View view) {
        attachView(view);
    }

    /**
     * This no-argument override is empty, so no extra setup runs when the view is attached.
     */
    @Override
    protected void attachView() {

    }
}
