/*
 * Supplies RegisterPresenterImpl to the dependency graph, building a new instance with its
 * no-argument constructor on every call.
 */
package com.dorvezo.dyw.dagger.module;

import com.dorvezo.dyw.presenter.activity.RegisterPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    @Provides
    RegisterPresenterImpl providerRegisterPresenterImpl() {
        return new RegisterPresenterImpl();
    }
}
