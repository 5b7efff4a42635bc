/*
 * Builds a GoodsListingInteractor by handing the listing arguments, catalog dependencies, chips
 * repository and listing repository to the interactor module's providesInteractor method. get
 * pulls one value from each stored Provider and forwards them, with the module instance, to the
 * static providesInteractor helper. The helper can also be called directly with values that are
 * already resolved. Nothing is cached here, so every get asks each provider again and calls the
 * module method again.
 */
package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor;
import com.torletor.platform.listing.android.repository.GoodsChipsRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory implements Factory<GoodsListingInteractor> {
  /**
   * Receiver for providesInteractor; it is used as the object that builds the interactor, not
   * passed to it as a dependency.
   */
  public final GoodsListingModule.GoodsListingInteractorModule module;

  public final Provider<GoodsListingArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsChipsRepository> goodsChipsRepositoryProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory(
      GoodsListingModule.GoodsListingInteractorModule module,
      Provider<GoodsListingArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsChipsRepository> goodsChipsRepositoryProvider,
      Provider<GoodsListingRepository> goodsListingRepositoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.goodsChipsRepositoryProvider = goodsChipsRepositoryProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
  }

  @Override
  public GoodsListingInteractor get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: arguments,
    // dependencies, chips repository, listing repository. If one throws, the later ones are never
    // asked.
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get(), goodsChipsRepositoryProvider.get(), goodsListingRepositoryProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get runs.
   */
  public static GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory create(
      GoodsListingModule.GoodsListingInteractorModule module,
      Provider<GoodsListingArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsChipsRepository> goodsChipsRepositoryProvider,
      Provider<GoodsListingRepository> goodsListingRepositoryProvider) {
    return new GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider, goodsChipsRepositoryProvider, goodsListingRepositoryProvider);
  }

  public static GoodsListingInteractor providesInteractor(
      GoodsListingModule.GoodsListingInteractorModule instance, GoodsListingArguments arguments,
      CatalogDependencies dependencies, GoodsChipsRepository goodsChipsRepository,
      GoodsListingRepository goodsListingRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(arguments, dependencies, goodsChipsRepository, goodsListingRepository));
  }
}
