/*
 * Supplies the graph with a PreferencesSecApi that AppModule makes from a SharedPreferences. The
 * preferences come from the provider bound to this parameter, not from a Context, so this binding
 * depends on whichever factory the graph binds for that SharedPreferences.
 */
package ru.torletor.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.prefs.PreferencesSecApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_PreferencesSecApiFactory implements Factory<PreferencesSecApi> {
  private final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  public AppModule_PreferencesSecApiFactory(Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public PreferencesSecApi get() {
    // Each call asks the provider again, so whether the same SharedPreferences is reused depends
    // on that provider's scope, not on this class.
    return preferencesSecApi(encryptedSharedPreferencesProvider.get());
  }

  public static AppModule_PreferencesSecApiFactory create(Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    return new AppModule_PreferencesSecApiFactory(encryptedSharedPreferencesProvider);
  }

  public static PreferencesSecApi preferencesSecApi(SharedPreferences encryptedSharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.preferencesSecApi(encryptedSharedPreferences));
  }
}
