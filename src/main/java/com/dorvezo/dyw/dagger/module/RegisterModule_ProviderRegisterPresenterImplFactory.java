/*
 * Adapts RegisterModule to Dagger's Factory interface. Each get call asks the wrapped module for a
 * fresh RegisterPresenterImpl and throws with the given message if the module returns null.
 */
package com.dorvezo.dyw.dagger.module;

import com.dorvezo.dyw.presenter.activity.RegisterPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProviderRegisterPresenterImplFactory
    implements Factory<RegisterPresenterImpl> {
  private final RegisterModule module;

  /**
   * The assert runs only when JVM assertions are enabled; otherwise a null module surfaces as an
   * exception on the first get.
   */
  public RegisterModule_ProviderRegisterPresenterImplFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.providerRegisterPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenterImpl> create(RegisterModule module) {
    return new RegisterModule_ProviderRegisterPresenterImplFactory(module);
  }
}
