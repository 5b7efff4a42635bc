/*
 * Dagger Factory for the SessionTokenDataSource that NetworkModule creates. It needs no other
 * dependency, so get() only forwards to the module and checks the result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.netclient.SessionTokenDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSessionTokenDataSourceFactory implements Factory<SessionTokenDataSource> {
  private final NetworkModule module;

  public NetworkModule_ProvideSessionTokenDataSourceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SessionTokenDataSource get() {
    return provideSessionTokenDataSource(module);
  }

  public static NetworkModule_ProvideSessionTokenDataSourceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSessionTokenDataSourceFactory(module);
  }

  public static SessionTokenDataSource provideSessionTokenDataSource(NetworkModule instance) {
    // A null from the module method raises NullPointerException here instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionTokenDataSource());
  }
}
