/*
 * Keeps the SplashContract.View passed to its constructor and builds a new SplashPresenterImpl
 * around that same view each time one is provided.
 */
package com.dorvezo.dyw.dagger.module;

import com.dorvezo.dyw.contract.activity.SplashContract;
import com.dorvezo.dyw.presenter.activity.SplashPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    private SplashContract.View view;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @Provides
    SplashPresenterImpl provideSplashPresenter() {
        return new SplashPresenterImpl(view);
    }
}
