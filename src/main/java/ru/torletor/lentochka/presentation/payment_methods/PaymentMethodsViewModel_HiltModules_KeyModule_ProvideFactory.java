/*
 * Supplies the PaymentMethodsViewModel key string through a Dagger Factory, so get() and the
 * static provide() return the same non-null value.
 */
package ru.torletor.lentochka.presentation.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Returns the string unchanged, and fails at runtime if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(PaymentMethodsViewModel_HiltModules$KeyModule.provide());
  }
}
