/*
 * Dagger factory for the FaqViewModel key string. Both get() and the static provide() return it,
 * checked for null.
 */
package ru.torletor.lentochka.faq.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FaqViewModel_HiltModules$KeyModule.provide());
  }
}
