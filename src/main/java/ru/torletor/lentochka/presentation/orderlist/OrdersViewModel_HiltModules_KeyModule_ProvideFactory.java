/*
 * Supplies the OrdersViewModel key string through a Dagger Factory, so both the instance get() and
 * the static provide() return the same value.
 */
package ru.torletor.lentochka.presentation.orderlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Returns the string unchanged, and fails at runtime if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(OrdersViewModel_HiltModules$KeyModule.provide());
  }
}
