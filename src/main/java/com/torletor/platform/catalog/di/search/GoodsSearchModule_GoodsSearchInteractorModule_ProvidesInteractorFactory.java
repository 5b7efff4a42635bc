/*
 * Builds a GoodsSearchInteractor on demand by taking the catalog dependencies, the goods search
 * repository and the search arguments from their providers and passing them to the nested
 * interactor module. The instance path through get() and the static providesInteractor path end in
 * the same module call, so code that already holds the three values can skip the providers. A null
 * result from the module becomes a NullPointerException instead of being returned.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.search.GoodsSearchArguments;
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor;
import com.torletor.platform.listing.android.repository.GoodsSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory implements Factory<GoodsSearchInteractor> {
  // Module whose providesInteractor does the actual construction; it is kept by reference and used
  // on every get().
  public final GoodsSearchModule.GoodsSearchInteractorModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsSearchRepository> goodsSearchRepositoryProvider;

  public final Provider<GoodsSearchArguments> argumentsProvider;

  public GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory(
      GoodsSearchModule.GoodsSearchInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsSearchRepository> goodsSearchRepositoryProvider,
      Provider<GoodsSearchArguments> argumentsProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.goodsSearchRepositoryProvider = goodsSearchRepositoryProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public GoodsSearchInteractor get() {
    // Each call asks all three providers again, in parameter order, so any scoping or caching
    // comes from the providers and not from this factory.
    return providesInteractor(module, dependenciesProvider.get(), goodsSearchRepositoryProvider.get(), argumentsProvider.get());
  }

  public static GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory create(
      GoodsSearchModule.GoodsSearchInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsSearchRepository> goodsSearchRepositoryProvider,
      Provider<GoodsSearchArguments> argumentsProvider) {
    return new GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, goodsSearchRepositoryProvider, argumentsProvider);
  }

  public static GoodsSearchInteractor providesInteractor(
      GoodsSearchModule.GoodsSearchInteractorModule instance,
      CatalogDependencies dependencies, GoodsSearchRepository goodsSearchRepository,
      GoodsSearchArguments arguments) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, goodsSearchRepository, arguments));
  }
}
