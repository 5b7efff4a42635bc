/*
 * Exposes the view model key string as a Factory through one shared instance; get and the static
 * provide both delegate to the key module and reject a null with NullPointerException.
 */
package ru.torletor.lentochka.payment.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Always returns the same instance, since the factory keeps no state.
  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentViewModel_HiltModules$KeyModule.provide());
  }

  // The holder class is initialized on the first create call, which makes the singleton lazy and
  // its publication thread-safe under Java class initialization rules.
  private static final class InstanceHolder {
    private static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
