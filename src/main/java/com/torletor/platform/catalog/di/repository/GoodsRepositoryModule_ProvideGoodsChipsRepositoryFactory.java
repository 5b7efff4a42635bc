/*
 * Produces a GoodsChipsRepository from coroutine dispatchers, the network client configuration and
 * the categories network interface, via the module's provideGoodsChipsRepository. get resolves the
 * three providers in declaration order and passes them, with the module instance, to the static
 * helper. Nothing is cached, so each get may yield a separate repository unless the module method
 * returns a shared one. A null result throws a NullPointerException.
 */
package com.torletor.platform.catalog.di.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface;
import com.torletor.platform.listing.android.repository.GoodsChipsRepository;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory implements Factory<GoodsChipsRepository> {
  public final GoodsRepositoryModule module;

  /**
   * Dispatchers handed to the repository for its coroutine work; this class only forwards them.
   */
  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Network client configuration passed straight through to the module method.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Same interface type the categories repository uses. Whether both get one instance depends on
   * how this provider is supplied.
   */
  public final Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider;

  public GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory(GoodsRepositoryModule module,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.goodsCategoriesNetInterfaceProvider = goodsCategoriesNetInterfaceProvider;
  }

  @Override
  public GoodsChipsRepository get() {
    // Resolution order is dispatchers, then config, then net interface. A provider that throws
    // stops the remaining lookups.
    return provideGoodsChipsRepository(module, dispatchersProvider.get(), netClientConfigProvider.get(), goodsCategoriesNetInterfaceProvider.get());
  }

  public static GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory create(
      GoodsRepositoryModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<GoodsCategoriesNetInterface> goodsCategoriesNetInterfaceProvider) {
    return new GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory(module, dispatchersProvider, netClientConfigProvider, goodsCategoriesNetInterfaceProvider);
  }

  public static GoodsChipsRepository provideGoodsChipsRepository(GoodsRepositoryModule instance,
      AppDispatchers dispatchers, NetClientConfig netClientConfig,
      GoodsCategoriesNetInterface goodsCategoriesNetInterface) {
    // Static form for callers that already hold all three values. It still applies the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsChipsRepository(dispatchers, netClientConfig, goodsCategoriesNetInterface));
  }
}
