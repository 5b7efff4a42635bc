/*
 * Exposes the AboutAppViewModel key string as a Dagger Factory: get delegates to the static
 * provide, which returns the KeyModule constant after Dagger's null check.
 */
package ru.torletor.lentochka.fragment.info.about_app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AboutAppViewModel_HiltModules$KeyModule.provide());
  }
}
