/*
 * Supplies an AuthNetInterface by handing a Retrofit instance, fetched from its provider, to the
 * module's provideAuthNetInterface method.
 */
package com.torletor.platform.auth.di.repository;

import com.torletor.platform.auth.data.AuthNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthRepositoryModule_ProvideAuthNetInterfaceFactory implements Factory<AuthNetInterface> {
  public final AuthRepositoryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AuthRepositoryModule_ProvideAuthNetInterfaceFactory(AuthRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthNetInterface get() {
    // The Retrofit is pulled from the provider again on every call and nothing is cached here, so
    // any reuse depends on what that provider returns.
    return provideAuthNetInterface(module, retrofitProvider.get());
  }

  public static AuthRepositoryModule_ProvideAuthNetInterfaceFactory create(
      AuthRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthRepositoryModule_ProvideAuthNetInterfaceFactory(module, retrofitProvider);
  }

  public static AuthNetInterface provideAuthNetInterface(AuthRepositoryModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthNetInterface(retrofit));
  }
}
