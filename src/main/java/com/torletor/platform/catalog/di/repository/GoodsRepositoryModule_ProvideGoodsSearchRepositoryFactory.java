/*
 * Produces a GoodsSearchRepository from dispatchers, the network client configuration, the
 * categories network interface and the suggestions network interface, using the module's
 * provideGoodsSearchRepository. get resolves the four providers left to right in that order, then
 * forwards the values with the module instance to the static helper. Each call repeats every
 * lookup and the module call, because this class holds no cached repository. A null return is
 * turned into a NullPointerException.
 */
package com.torletor.platform.catalog.di.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface;
import com.torletor.platform.listing.android.data.GoodsSuggestionsNetInterface;
import com.torletor.platform.listing.android.repository.GoodsSearchRepository;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory implements Factory<GoodsSearchRepository> {
  public final GoodsRepositoryModule module;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Categories interface; the search repository takes it alongside the suggestions one, so both
   * must be resolvable for get to succeed.
   */
  public final Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider;

  /**
   * Suggestions interface, resolved last. A failure in any earlier provider means it is never
   * requested.
   */
  public final Provider<GoodsSuggestionsNetInterface> goodsSuggestionsNetInterfaceProvider;

  public GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory(GoodsRepositoryModule module,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider,
      Provider<GoodsSuggestionsNetInterface> goodsSuggestionsNetInterfaceProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.goodsCategoriesNetInterfaceProvider = goodsCategoriesNetInterfaceProvider;
    this.goodsSuggestionsNetInterfaceProvider = goodsSuggestionsNetInterfaceProvider;
  }

  @Override
  public GoodsSearchRepository get() {
    // If netClientConfigProvider throws, neither network interface is resolved, since Java stops
    // evaluating arguments at the first exception.
    return provideGoodsSearchRepository(module, dispatchersProvider.get(), netClientConfigProvider.get(), goodsCategoriesNetInterfaceProvider.get(), goodsSuggestionsNetInterfaceProvider.get());
  }

  public static GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory create(
      GoodsRepositoryModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider,
      Provider<GoodsSuggestionsNetInterface> goodsSuggestionsNetInterfaceProvider) {
    // Only stores the providers; no repository or network interface is created until get runs.
    return new GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory(module, dispatchersProvider, netClientConfigProvider, goodsCategoriesNetInterfaceProvider, goodsSuggestionsNetInterfaceProvider);
  }

  public static GoodsSearchRepository provideGoodsSearchRepository(GoodsRepositoryModule instance,
      AppDispatchers dispatchers, NetClientConfig netClientConfig,
      GoodsCategoriesNetInterface goodsCategoriesNetInterface,
      GoodsSuggestionsNetInterface goodsSuggestionsNetInterface) {
    // Static form with resolved inputs. Argument positions must match the module method, where
    // categories comes before suggestions.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsSearchRepository(dispatchers, netClientConfig, goodsCategoriesNetInterface, goodsSuggestionsNetInterface));
  }
}
