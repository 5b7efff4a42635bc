/*
 * Supplies an ActivityNavigator from the held AuthModule's provideAuthNavigator. It takes no other
 * dependency, so get() is just the module call plus the null check.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torletor.core.navigators.ActivityNavigator;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideAuthNavigatorFactory implements Factory<ActivityNavigator> {
  /**
   * Kept for every get(). create() does not check it for null.
   */
  private final AuthModule module;

  public AuthModule_ProvideAuthNavigatorFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public ActivityNavigator get() {
    return provideAuthNavigator(module);
  }

  public static AuthModule_ProvideAuthNavigatorFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthNavigatorFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ActivityNavigator provideAuthNavigator(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthNavigator());
  }
}
