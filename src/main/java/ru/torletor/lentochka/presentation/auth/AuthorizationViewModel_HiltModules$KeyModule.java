/*
 * Returns the fully qualified class name of AuthorizationViewModel as a string key.
 */
package ru.torletor.lentochka.presentation.auth;

public final class AuthorizationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.auth.AuthorizationViewModel";
  }
}
