/*
 * Dagger Factory for the LocationService that ReceiveMethodModule builds from an Android Context.
 * Each get() call takes the Context from its provider, passes it to the module, and null-checks
 * the result. No LocationService is kept here between calls.
 */
package ru.torletor.di.modules;

import android.content.Context;

import com.lansatec.core.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final ReceiveMethodModule module;

  private final Provider<Context> contextProvider;

  public ReceiveMethodModule_ProvideLocationServiceFactory(ReceiveMethodModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationService get() {
    // The Context provider is called on every get(), so the Context passed in is whatever that
    // binding supplies at that moment.
    return provideLocationService(module, contextProvider.get());
  }

  public static ReceiveMethodModule_ProvideLocationServiceFactory create(ReceiveMethodModule module, Provider<Context> contextProvider) {
    return new ReceiveMethodModule_ProvideLocationServiceFactory(module, contextProvider);
  }

  public static LocationService provideLocationService(ReceiveMethodModule instance,
      Context context) {
    // A null from the module raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(context));
  }
}
