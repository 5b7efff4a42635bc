/*
 * Produces a GoodsCategoriesRepository from catalog dependencies and the categories network
 * interface through the module's provideGoodsCatalogNetworkRepository. get resolves
 * catalogDependenciesProvider first, then goodsCategoriesNetInterfaceProvider, and forwards both
 * with the module instance to the static helper. Each call resolves both providers afresh, and a
 * null repository is rejected before it is returned.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory implements Factory<GoodsCategoriesRepository> {
  public final GoodsRepositoryModule module;

  public final Provider<CatalogDependencies> catalogDependenciesProvider;

  /**
   * Network interface the repository talks through. Resolving it may in turn ask for Retrofit,
   * depending on how this provider is built.
   */
  public final Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider;

  public GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory(
      GoodsRepositoryModule module,
      Provider<CatalogDependencies> catalogDependenciesProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider) {
    this.module = module;
    this.catalogDependenciesProvider = catalogDependenciesProvider;
    this.goodsCategoriesNetInterfaceProvider = goodsCategoriesNetInterfaceProvider;
  }

  @Override
  public GoodsCategoriesRepository get() {
    // Left-to-right evaluation means a failure in catalogDependenciesProvider stops the call
    // before the network interface is requested.
    return provideGoodsCatalogNetworkRepository(module, catalogDependenciesProvider.get(), goodsCategoriesNetInterfaceProvider.get());
  }

  public static GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory create(
      GoodsRepositoryModule module,
      Provider<CatalogDependencies> catalogDependenciesProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider) {
    // Only stores the providers, so building this factory creates no repository and touches no
    // network code.
    return new GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory(module, catalogDependenciesProvider, goodsCategoriesNetInterfaceProvider);
  }

  public static GoodsCategoriesRepository provideGoodsCatalogNetworkRepository(
      GoodsRepositoryModule instance, CatalogDependencies catalogDependencies,
      GoodsCategoriesNetInterface goodsCategoriesNetInterface) {
    // Throws a NullPointerException when the module returns null, so get always yields a
    // repository or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsCatalogNetworkRepository(catalogDependencies, goodsCategoriesNetInterface));
  }
}
