/*
 * Supplies a PreferencesPersistentApi built by AppModule.providePersistentSettingManager from a
 * Context. The method name and the bound type differ, so the binding is found by the type
 * PreferencesPersistentApi. get() resolves the Context and delegates to the static method.
 */
package ru.torletor.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.prefs.PreferencesPersistentApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ProvidePersistentSettingManagerFactory implements Factory<PreferencesPersistentApi> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePersistentSettingManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesPersistentApi get() {
    // No instance is kept, so each call reaches AppModule again.
    return providePersistentSettingManager(contextProvider.get());
  }

  public static AppModule_ProvidePersistentSettingManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePersistentSettingManagerFactory(contextProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static PreferencesPersistentApi providePersistentSettingManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersistentSettingManager(context));
  }
}
