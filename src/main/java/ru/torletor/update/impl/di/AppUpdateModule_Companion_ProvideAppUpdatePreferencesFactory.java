/*
 * Builds AppUpdatePreferences on each get from the context its provider supplies. It goes through
 * the static helper, which calls the companion's provider method. Nothing is cached, so each get
 * makes a new preferences object.
 */
package ru.torletor.update.impl.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.update.impl.data.preference.AppUpdatePreferences;

/**
 * Takes no module instance: the provider lives on AppUpdateModule's companion object.
 */
public final class AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory implements Factory<AppUpdatePreferences> {
  /**
   * The context is requested again on every get, not at construction.
   */
  private final Provider<Context> contextProvider;

  public AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdatePreferences get() {
    return provideAppUpdatePreferences(contextProvider.get());
  }

  public static AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory create(Provider<Context> contextProvider) {
    return new AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory(contextProvider);
  }

  public static AppUpdatePreferences provideAppUpdatePreferences(Context context) {
    // A null result from the provider method fails here with an exception instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppUpdateModule.Companion.provideAppUpdatePreferences(context));
  }
}
