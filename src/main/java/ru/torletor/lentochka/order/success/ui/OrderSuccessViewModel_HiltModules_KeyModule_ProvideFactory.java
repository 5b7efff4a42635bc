/*
 * Exposes the OrderSuccessViewModel key string as a Dagger Factory: get delegates to the static
 * provide, which returns the KeyModule constant after Dagger's null check.
 */
package ru.torletor.lentochka.order.success.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderSuccessViewModel_HiltModules$KeyModule.provide());
  }
}
