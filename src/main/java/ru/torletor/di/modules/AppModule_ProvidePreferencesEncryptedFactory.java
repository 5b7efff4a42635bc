/*
 * Supplies a SharedPreferences that AppModule.providePreferencesEncrypted makes from a Context.
 * get() resolves the Context through its provider and delegates to the static method, which
 * rejects a null result.
 */
package ru.torletor.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ProvidePreferencesEncryptedFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesEncryptedFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here. A graph that needs one shared SharedPreferences has to scope this
    // binding, otherwise each get() calls the module again.
    return providePreferencesEncrypted(contextProvider.get());
  }

  public static AppModule_ProvidePreferencesEncryptedFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesEncryptedFactory(contextProvider);
  }

  public static SharedPreferences providePreferencesEncrypted(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferencesEncrypted(context));
  }
}
