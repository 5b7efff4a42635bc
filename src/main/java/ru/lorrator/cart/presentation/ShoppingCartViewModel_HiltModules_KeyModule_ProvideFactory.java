/*
 * Supplies the ShoppingCartViewModel key string. Nothing is cached, and a null result from the key
 * module throws NullPointerException.
 */
package ru.lorrator.cart.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShoppingCartViewModel_HiltModules$KeyModule.provide());
  }
}
