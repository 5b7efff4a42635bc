/*
 * Serves the context's Resources to Dagger. On each call, get reads the context from its provider
 * and passes it to the companion's provider method, which returns context.resources.
 */
package ru.torletor.update.impl.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no module instance: the provider lives on AppUpdateModule's companion object.
 */
public final class AppUpdateModule_Companion_ProvideResourcesFactory implements Factory<Resources> {
  /**
   * The context arrives only through this provider, so which context it is depends on the
   * component's binding.
   */
  private final Provider<Context> contextProvider;

  public AppUpdateModule_Companion_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }

  public static AppUpdateModule_Companion_ProvideResourcesFactory create(Provider<Context> contextProvider) {
    return new AppUpdateModule_Companion_ProvideResourcesFactory(contextProvider);
  }

  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(AppUpdateModule.Companion.provideResources(context));
  }
}
