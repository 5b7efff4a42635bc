/*
 * Declares the one method through which an AuthorizationActivity receives its injected members.
 */
package ru.torletor.lentochka.presentation.auth;

public interface AuthorizationActivity_GeneratedInjector {
  void injectAuthorizationActivity(AuthorizationActivity authorizationActivity);
}
