/*
 * Dagger members injector for AppUpdateActivity. injectMembers takes a factory from the provider
 * on each call and writes it straight into the activity's viewModelFactory field. Because it
 * writes the field directly, that field must not be private.
 */
package ru.torletor.update.impl.ui;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {
  private final Provider<AppUpdateViewModelFactory.Factory> viewModelFactoryProvider;

  public AppUpdateActivity_MembersInjector(Provider<AppUpdateViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AppUpdateActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be assigned without an injector instance; it does a plain field write
   * with no null check.
   */
  public static void injectViewModelFactory(AppUpdateActivity instance,
      AppUpdateViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
