/*
 * Supplies the graph with a PreferencesApi built by AppModule from a Context. get() resolves the
 * Context first, then delegates to the static preferences method.
 */
package ru.torletor.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.prefs.PreferencesApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_PreferencesFactory implements Factory<PreferencesApi> {
  private final Provider<Context> contextProvider;

  public AppModule_PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesApi get() {
    return preferences(contextProvider.get());
  }

  public static AppModule_PreferencesFactory create(Provider<Context> contextProvider) {
    return new AppModule_PreferencesFactory(contextProvider);
  }

  /**
   * Returns the module's result unchanged once it is known to be non-null. A null throws
   * NullPointerException instead of being injected.
   */
  public static PreferencesApi preferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.preferences(context));
  }
}
