/*
 * Exposes the CheckoutViewModel key string as a Factory. Both get and the static provide return
 * the KeyModule string after a non-null check.
 */
package ru.torletor.lentochka.presentation.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CheckoutViewModel_HiltModules$KeyModule.provide());
  }
}
