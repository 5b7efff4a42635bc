/*
 * Supplies AuthAndroidNavigation by calling provideAuthNavigation on the held AuthModule with an
 * ActivityNavigator, a Context and a Navigator resolved from their providers. The
 * ActivityNavigator is a separate binding, so it comes from whichever factory the graph binds for
 * that type.
 */
package ru.torletor.di.modules;

import android.content.Context;

import com.torletor.platform.auth.api.AuthAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.navigation.Navigator;
import ru.torletor.core.navigators.ActivityNavigator;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideAuthNavigationFactory implements Factory<AuthAndroidNavigation> {
  /**
   * The same AuthModule object serves every get(), so the module's own fields are shared across
   * the values built here.
   */
  private final AuthModule module;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public AuthModule_ProvideAuthNavigationFactory(AuthModule module, Provider<ActivityNavigator> activityNavigatorProvider, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AuthAndroidNavigation get() {
    // Resolved left to right: ActivityNavigator, then Context, then Navigator. An exception in any
    // provider stops the call before the module is reached.
    return provideAuthNavigation(module, activityNavigatorProvider.get(), contextProvider.get(), navigatorProvider.get());
  }

  public static AuthModule_ProvideAuthNavigationFactory create(AuthModule module, Provider<ActivityNavigator> activityNavigatorProvider, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    return new AuthModule_ProvideAuthNavigationFactory(module, activityNavigatorProvider, contextProvider, navigatorProvider);
  }

  /**
   * Static form for callers that already hold the three values. A null from the module throws
   * NullPointerException.
   */
  public static AuthAndroidNavigation provideAuthNavigation(AuthModule instance, ActivityNavigator activityNavigator, Context context, Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthNavigation(activityNavigator, context, navigator));
  }
}
