/*
 * Produces a ScanNetInterface from the Retrofit instance in retrofitProvider through the scan
 * module's provideScanNetInterface. Every get repeats the lookup and the module call, and a null
 * result throws a NullPointerException.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.catalog.scan.repository.ScanNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScanRepositoryModule_ProvideScanNetInterfaceFactory implements Factory<ScanNetInterface> {
  public final ScanRepositoryModule module;

  /**
   * Retrofit instance the scan interface is built from.
   */
  public final Provider<Retrofit> retrofitProvider;

  public ScanRepositoryModule_ProvideScanNetInterfaceFactory(ScanRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScanNetInterface get() {
    return provideScanNetInterface(module, retrofitProvider.get());
  }

  public static ScanRepositoryModule_ProvideScanNetInterfaceFactory create(
      ScanRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new ScanRepositoryModule_ProvideScanNetInterfaceFactory(module, retrofitProvider);
  }

  public static ScanNetInterface provideScanNetInterface(ScanRepositoryModule instance,
      Retrofit retrofit) {
    // Static form taking a resolved Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideScanNetInterface(retrofit));
  }
}
