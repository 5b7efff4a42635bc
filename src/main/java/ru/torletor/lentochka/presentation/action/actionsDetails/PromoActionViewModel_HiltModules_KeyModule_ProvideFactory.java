/*
 * Supplies the PromoActionViewModel key string as a Factory: get delegates to provide, which
 * passes the key module's value through Dagger's non-null check.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromoActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PromoActionViewModel_HiltModules$KeyModule.provide());
  }
}
