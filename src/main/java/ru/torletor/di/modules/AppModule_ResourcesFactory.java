/*
 * Supplies a ResourceAssistant that AppModule.resources builds from a Context. get() resolves the
 * Context and delegates to the static resources method.
 */
package ru.torletor.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.resources.ResourceAssistant;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ResourcesFactory implements Factory<ResourceAssistant> {
  private final Provider<Context> contextProvider;

  public AppModule_ResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceAssistant get() {
    return resources(contextProvider.get());
  }

  public static AppModule_ResourcesFactory create(Provider<Context> contextProvider) {
    return new AppModule_ResourcesFactory(contextProvider);
  }

  /**
   * Usable with a Context already in hand. A null from the module throws NullPointerException
   * instead of reaching a consumer.
   */
  public static ResourceAssistant resources(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.resources(context));
  }
}
