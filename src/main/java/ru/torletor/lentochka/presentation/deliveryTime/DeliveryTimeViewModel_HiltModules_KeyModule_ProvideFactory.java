/*
 * Wraps the DeliveryTimeViewModel key string in a Factory. Both get and the static provide return
 * that string after checking it is not null.
 */
package ru.torletor.lentochka.presentation.deliveryTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryTimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeliveryTimeViewModel_HiltModules$KeyModule.provide());
  }
}
