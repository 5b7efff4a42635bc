/*
 * Exposes the ReplacementActionsViewModel key string as a Dagger Factory. Both get and the static
 * provide return that constant after Preconditions.checkNotNullFromProvides confirms it is
 * non-null.
 */
package ru.torletor.lentochka.presentation.replacements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplacementActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReplacementActionsViewModel_HiltModules$KeyModule.provide());
  }
}
