/*
 * Supplies the graph with a PreferenceToggleApi. get() pulls a Context from its provider and hands
 * it to the static preferenceToggleApi, which calls AppModule's method and rejects a null result.
 */
package ru.torletor.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.toggles.PreferenceToggleApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_PreferenceToggleApiFactory implements Factory<PreferenceToggleApi> {
  private final Provider<Context> contextProvider;

  public AppModule_PreferenceToggleApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceToggleApi get() {
    return preferenceToggleApi(contextProvider.get());
  }

  public static AppModule_PreferenceToggleApiFactory create(Provider<Context> contextProvider) {
    return new AppModule_PreferenceToggleApiFactory(contextProvider);
  }

  /**
   * Takes an already resolved Context, so it can be called without a factory or a provider. A null
   * from the module throws NullPointerException.
   */
  public static PreferenceToggleApi preferenceToggleApi(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.preferenceToggleApi(context));
  }
}
