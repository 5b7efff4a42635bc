/*
 * Supplies the AuthorizationViewModel key string as a Factory: get delegates to provide, which
 * passes the key module's value through Dagger's non-null check.
 */
package ru.torletor.lentochka.presentation.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AuthorizationViewModel_HiltModules$KeyModule.provide());
  }
}
