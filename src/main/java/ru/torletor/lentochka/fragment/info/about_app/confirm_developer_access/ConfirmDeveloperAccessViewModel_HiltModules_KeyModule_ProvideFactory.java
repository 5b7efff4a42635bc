/*
 * Exposes the ConfirmDeveloperAccessViewModel key string as a Dagger Factory: get delegates to the
 * static provide, which returns the KeyModule constant after Dagger's null check, and that check
 * throws NullPointerException on null.
 */
package ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmDeveloperAccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmDeveloperAccessViewModel_HiltModules$KeyModule.provide());
  }
}
