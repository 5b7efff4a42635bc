/*
 * Builds the ReceiveMethodNetInterface from a Retrofit instance. get() obtains Retrofit from its
 * provider, passes it to the module's provideReceiveMethodNetInterface and checks the result for
 * null. The network repository factory in this package takes a ReceiveMethodNetInterface provider
 * that this factory can satisfy, which puts this step first on that path.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.data.ReceiveMethodNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory implements Factory<ReceiveMethodNetInterface> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory(
      ReceiveMethodRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReceiveMethodNetInterface get() {
    // Retrofit is fetched on each call rather than at construction, so the Retrofit binding is
    // only resolved once an interface is requested.
    return provideReceiveMethodNetInterface(module, retrofitProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory create(
      ReceiveMethodRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory(module, retrofitProvider);
  }

  public static ReceiveMethodNetInterface provideReceiveMethodNetInterface(
      ReceiveMethodRepositoryModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNetInterface(retrofit));
  }
}
