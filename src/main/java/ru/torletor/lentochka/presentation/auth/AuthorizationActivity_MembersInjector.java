/*
 * Fills the router, navigationHolder and authNavigator fields of an AuthorizationActivity from
 * providers given at construction. injectMembers pulls one value from each provider in that order
 * and hands each to a static helper that assigns a single field. The helpers can also be called
 * directly to set one field.
 */
package ru.torletor.lentochka.presentation.auth;

import com.torletor.platform.navigation.NavigatorHolder;
import com.torletor.platform.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.core.navigators.ActivityNavigator;

public final class AuthorizationActivity_MembersInjector implements MembersInjector<AuthorizationActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<NavigatorHolder> navigationHolderProvider;

  private final Provider<ActivityNavigator> authNavigatorProvider;

  public AuthorizationActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<NavigatorHolder> navigationHolderProvider,
      Provider<ActivityNavigator> authNavigatorProvider) {
    this.routerProvider = routerProvider;
    this.navigationHolderProvider = navigationHolderProvider;
    this.authNavigatorProvider = authNavigatorProvider;
  }

  /**
   * Each call asks the providers again, so whether repeated injection gives the activity the same
   * objects depends on how each provider is bound.
   */
  @Override
  public void injectMembers(AuthorizationActivity instance) {
    injectRouter(instance, routerProvider.get());
    injectNavigationHolder(instance, navigationHolderProvider.get());
    injectAuthNavigator(instance, authNavigatorProvider.get());
  }

  public static void injectRouter(AuthorizationActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigationHolder(AuthorizationActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectAuthNavigator(AuthorizationActivity instance,
      ActivityNavigator authNavigator) {
    instance.authNavigator = authNavigator;
  }
}
