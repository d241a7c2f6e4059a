/*
 * Adapts SplashModule to Dagger's Factory interface. get calls provideSplashPresenter every time,
 * so each call yields a new presenter, and a null result throws with the given message.
 */
package com.dorvezo.dyw.dagger.module;

import com.dorvezo.dyw.presenter.activity.SplashPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashPresenterFactory
    implements Factory<SplashPresenterImpl> {
  private final SplashModule module;

  /**
   * Checked only under enabled JVM assertions; without them a null module fails at the first get
   * instead.
   */
  public SplashModule_ProvideSplashPresenterFactory(SplashModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenterImpl> create(SplashModule module) {
    return new SplashModule_ProvideSplashPresenterFactory(module);
  }
}
