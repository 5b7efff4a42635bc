/*
 * Produces a GoodsCommentsRepository from a GoodsCommentsNetInterface and GoodsDependencies,
 * delegating construction to the module's provideCommentsRepository. Its network input has the
 * same type that the Retrofit-based factory in this package produces, and its output type is the
 * repository that the interactor factory for comment creation takes. get() resolves both inputs
 * afresh on every call.
 */
package com.torletor.platform.goods.di.comments.repository;

import com.torletor.platform.goods.comments.data.GoodsCommentsNetInterface;
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory implements Factory<GoodsCommentsRepository> {
  public final GoodsCommentsRepositoryModule module;

  /**
   * Resolved before the dependencies provider on each get() because Java evaluates arguments left
   * to right, so a failure while creating the network interface surfaces before GoodsDependencies
   * is requested.
   */
  public final Provider<GoodsCommentsNetInterface> netInterfaceProvider;

  public final Provider<GoodsDependencies> dependenciesProvider;

  public GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory(
      GoodsCommentsRepositoryModule module,
      Provider<GoodsCommentsNetInterface> netInterfaceProvider,
      Provider<GoodsDependencies> dependenciesProvider) {
    this.module = module;
    this.netInterfaceProvider = netInterfaceProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsCommentsRepository get() {
    return provideCommentsRepository(module, netInterfaceProvider.get(), dependenciesProvider.get());
  }

  public static GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory create(
      GoodsCommentsRepositoryModule module,
      Provider<GoodsCommentsNetInterface> netInterfaceProvider,
      Provider<GoodsDependencies> dependenciesProvider) {
    return new GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory(module, netInterfaceProvider, dependenciesProvider);
  }

  public static GoodsCommentsRepository provideCommentsRepository(
      GoodsCommentsRepositoryModule instance, GoodsCommentsNetInterface netInterface,
      GoodsDependencies dependencies) {
    // A null result from the module is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentsRepository(netInterface, dependencies));
  }
}
