/*
 * Builds the CatalogDependencies instance for Dagger. The constructor stores the module and
 * twenty-six providers, one for each service. Then get pulls a value from every provider in a
 * fixed order and hands them all, with the module, to the static providesCatalogDependencies. That
 * method calls the module's method of the same name and rejects a null result. The catalog API and
 * goods categories providers receive the returned object through their CatalogDependencies
 * provider, so every outside service enters the catalog graph through this class.
 */
package com.torletor.platform.catalog.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can hold it and call get whenever a
 * CatalogDependencies is needed; it keeps no cache, so each get call runs the module method again.
 */
public final class CatalogModule_ProvidesCatalogDependenciesFactory implements Factory<CatalogDependencies> {
  /**
   * Module whose providesCatalogDependencies builds the result; it is only read after
   * construction, never replaced.
   */
  private final CatalogModule module;

  /**
   * Each provider field below is asked for its value once per get call; whether that value is a
   * fresh object or a shared one depends on how the provider was bound, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CatalogAnalytics> analyticsProvider;

  private final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AppDispatchers> dispatchersProvider;

  private final Provider<LentaLogger> loggerProvider;

  private final Provider<NetClientConfig> netClientConfigProvider;

  private final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  private final Provider<TokenProvider> tokenProviderProvider;

  private final Provider<GoodsCategoriesDataSource> categoriesDataSourceProvider;

  /**
   * Provider of the GoodsSearchHistoryDataSource, which reaches the module as the
   * searchHistoryDataSource argument.
   */
  private final Provider<GoodsSearchHistoryDataSource> searchHistoryDataSourceProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<CartCache> cartCacheProvider;

  private final Provider<GoodsSubscribeRepository> goodsSubscribeRepositoryProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  /**
   * Provider of the AppliedFiltersLocalRepository, the value the interface exposes as
   * getAppliedFiltersLocalRepository.
   */
  private final Provider<AppliedFiltersLocalRepository> filtersLocalRepositoryProvider;

  /**
   * Provider of the CatalogGoodsSortTypeLocalRepository; the search sort-type store has its own
   * provider in the next field.
   */
  private final Provider<CatalogGoodsSortTypeLocalRepository> sortTypeLocalRepositoryProvider;

  private final Provider<SearchGoodsSortTypeLocalRepository> searchGoodsSortTypeLocalRepositoryProvider;

  private final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  private final Provider<StampsRepository> stampsRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<BarcodeAnalyzerFactory> barcodeAnalyzerFactoryProvider;

  private final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  /**
   * Provider of the ShouldShowGoodsToOrderChecker, passed on under the parameter name
   * shouldShowToOrderChecker.
   */
  private final Provider<ShouldShowGoodsToOrderChecker> shouldShowToOrderCheckerProvider;

  /**
   * The goods listing and toggles providers come last in every parameter list, after the checkers.
   */
  private final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  private final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Parameters are positional. Because all twenty-six service types differ, a swapped pair fails
   * to compile rather than binding the wrong service. A new service needs a parameter and field
   * here, a provider call in get, and a parameter in both the static method and the module call.
   */
  public CatalogModule_ProvidesCatalogDependenciesFactory(CatalogModule module,
      Provider<Context> contextProvider,
      Provider<CatalogAnalytics> analyticsProvider,
      Provider<CartItemAnalytics> cartItemAnalyticsProvider,
      Provider<Router> routerProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<LentaLogger> loggerProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<TokenProvider> tokenProviderProvider,
      Provider<GoodsCategoriesDataSource> categoriesDataSourceProvider,
      Provider<GoodsSearchHistoryDataSource> searchHistoryDataSourceProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CartCache> cartCacheProvider,
      Provider<GoodsSubscribeRepository> goodsSubscribeRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<AppliedFiltersLocalRepository> filtersLocalRepositoryProvider,
      Provider<CatalogGoodsSortTypeLocalRepository> sortTypeLocalRepositoryProvider,
      Provider<SearchGoodsSortTypeLocalRepository> searchGoodsSortTypeLocalRepositoryProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider<StampsRepository> stampsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BarcodeAnalyzerFactory> barcodeAnalyzerFactoryProvider,
      Provider<LastGoodCountChecker> lastGoodCountCheckerProvider,
      Provider<ShouldShowGoodsToOrderChecker> shouldShowToOrderCheckerProvider,
      Provider<GoodsListingRepository> goodsListingRepositoryProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    // Only stores references; no provider is called here, so nothing is built until get runs.
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.categoriesDataSourceProvider = categoriesDataSourceProvider;
    this.searchHistoryDataSourceProvider = searchHistoryDataSourceProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.goodsSubscribeRepositoryProvider = goodsSubscribeRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.filtersLocalRepositoryProvider = filtersLocalRepositoryProvider;
    this.sortTypeLocalRepositoryProvider = sortTypeLocalRepositoryProvider;
    this.searchGoodsSortTypeLocalRepositoryProvider = searchGoodsSortTypeLocalRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.barcodeAnalyzerFactoryProvider = barcodeAnalyzerFactoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowToOrderCheckerProvider = shouldShowToOrderCheckerProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public CatalogDependencies get() {
    // Java evaluates these arguments left to right, so providers are called from contextProvider
    // through togglesRepositoryProvider. If one throws, the later ones are never asked and the
    // module method is not reached. This order matches the static method, not the getter order of
    // CatalogDependencies, which starts with getDispatchers.
    return providesCatalogDependencies(module, contextProvider.get(), analyticsProvider.get(), cartItemAnalyticsProvider.get(), routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), netClientConfigProvider.get(), sessionTokenDataSourceProvider.get(), tokenProviderProvider.get(), categoriesDataSourceProvider.get(), searchHistoryDataSourceProvider.get(), cartRepositoryProvider.get(), cartCacheProvider.get(), goodsSubscribeRepositoryProvider.get(), goodsRepositoryProvider.get(), filtersLocalRepositoryProvider.get(), sortTypeLocalRepositoryProvider.get(), searchGoodsSortTypeLocalRepositoryProvider.get(), authStatusDataSourceProvider.get(), stampsRepositoryProvider.get(), favoritesRepositoryProvider.get(), barcodeAnalyzerFactoryProvider.get(), lastGoodCountCheckerProvider.get(), shouldShowToOrderCheckerProvider.get(), goodsListingRepositoryProvider.get(), togglesRepositoryProvider.get());
  }

  /**
   * Static entry that skips the providers: given the module and ready values, it forwards them
   * unchanged and in the same order to the module.
   */
  public static CatalogDependencies providesCatalogDependencies(CatalogModule instance, Context context,
      CatalogAnalytics analytics, CartItemAnalytics cartItemAnalytics, Router router,
      AppDispatchers dispatchers, LentaLogger logger, NetClientConfig netClientConfig,
      SessionTokenDataSource sessionTokenDataSource, TokenProvider tokenProvider,
      GoodsCategoriesDataSource categoriesDataSource,
      GoodsSearchHistoryDataSource searchHistoryDataSource, CartRepository cartRepository,
      CartCache cartCache, GoodsSubscribeRepository goodsSubscribeRepository,
      GoodsRepository goodsRepository, AppliedFiltersLocalRepository filtersLocalRepository,
      CatalogGoodsSortTypeLocalRepository sortTypeLocalRepository,
      SearchGoodsSortTypeLocalRepository searchGoodsSortTypeLocalRepository,
      AuthStatusDataSource authStatusDataSource, StampsRepository stampsRepository,
      FavoritesRepository favoritesRepository, BarcodeAnalyzerFactory barcodeAnalyzerFactory,
      LastGoodCountChecker lastGoodCountChecker,
      ShouldShowGoodsToOrderChecker shouldShowToOrderChecker,
      GoodsListingRepository goodsListingRepository, TogglesRepository togglesRepository) {
    // Example: if the module method returns null, checkNotNullFromProvides throws a
    // NullPointerException here. The failure then points at this provision instead of surfacing
    // later as a null CatalogDependencies inside the catalog API or categories providers.
    return Preconditions.checkNotNullFromProvides(instance.providesCatalogDependencies(context, analytics, cartItemAnalytics, router, dispatchers, logger, netClientConfig, sessionTokenDataSource, tokenProvider, categoriesDataSource, searchHistoryDataSource, cartRepository, cartCache, goodsSubscribeRepository, goodsRepository, filtersLocalRepository, sortTypeLocalRepository, searchGoodsSortTypeLocalRepository, authStatusDataSource, stampsRepository, favoritesRepository, barcodeAnalyzerFactory, lastGoodCountChecker, shouldShowToOrderChecker, goodsListingRepository, togglesRepository));
  }
}
