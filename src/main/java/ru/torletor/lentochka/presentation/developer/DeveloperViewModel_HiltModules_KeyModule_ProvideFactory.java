/*
 * Wraps the DeveloperViewModel key string in a Factory. Both get and provide return it after a
 * non-null check.
 */
package ru.torletor.lentochka.presentation.developer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeveloperViewModel_HiltModules$KeyModule.provide());
  }
}
