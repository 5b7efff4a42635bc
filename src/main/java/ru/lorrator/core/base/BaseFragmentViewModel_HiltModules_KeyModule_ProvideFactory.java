/*
 * Dagger factory whose get and static provide both return the key module's string, with
 * checkNotNullFromProvides rejecting a null result.
 */
package ru.lorrator.core.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseFragmentViewModel_HiltModules$KeyModule.provide());
  }
}
