/*
 * Exposes the OrderStatusViewModel key string as a Dagger Factory: get delegates to the static
 * provide, which returns the KeyModule constant after Dagger's null check.
 */
package ru.torletor.lentochka.fragment.order.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderStatusViewModel_HiltModules$KeyModule.provide());
  }
}
