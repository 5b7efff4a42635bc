/*
 * Dagger factory for the FullScreenViewModel key string. Both get() and the static provide()
 * return the key module's value, checked by checkNotNullFromProvides.
 */
package ru.torletor.lentochka.dialog.full_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FullScreenViewModel_HiltModules$KeyModule.provide());
  }
}
