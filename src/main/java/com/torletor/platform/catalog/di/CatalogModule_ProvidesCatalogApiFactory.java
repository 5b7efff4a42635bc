/*
 * Supplies the CatalogApi for Dagger: on each call, get asks the dependencies provider for a
 * CatalogDependencies and passes it, with the stored module, to the module's providesCatalogApi.
 */
package com.torletor.platform.catalog.di;

import com.torletor.platform.catalog.CatalogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogModule_ProvidesCatalogApiFactory implements Factory<CatalogApi> {
  private final CatalogModule module;

  private final Provider<CatalogDependencies> dependenciesProvider;

  public CatalogModule_ProvidesCatalogApiFactory(CatalogModule module,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CatalogApi get() {
    return providesCatalogApi(module, dependenciesProvider.get());
  }

  /**
   * Static form of get for callers that already hold the module and dependencies; a null result
   * from the module ends in a NullPointerException from checkNotNullFromProvides.
   */
  public static CatalogApi providesCatalogApi(CatalogModule instance, CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.providesCatalogApi(dependencies));
  }
}
