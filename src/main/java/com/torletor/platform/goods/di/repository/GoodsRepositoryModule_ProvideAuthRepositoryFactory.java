/*
 * Supplies an AuthStatusRepository by giving the shared GoodsDependencies to
 * GoodsRepositoryModule.provideAuthRepository. The dependencies are read from their provider on
 * every get(). The static provideAuthRepository throws a NullPointerException if the module
 * returns null, so callers never see a null repository.
 */
package com.torletor.platform.goods.di.repository;

import com.torletor.platform.goods.details.repository.AuthStatusRepository;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsRepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthStatusRepository> {
  public final GoodsRepositoryModule module;

  public final Provider<GoodsDependencies> dependenciesProvider;

  public GoodsRepositoryModule_ProvideAuthRepositoryFactory(GoodsRepositoryModule module,
      Provider<GoodsDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public AuthStatusRepository get() {
    return provideAuthRepository(module, dependenciesProvider.get());
  }

  public static GoodsRepositoryModule_ProvideAuthRepositoryFactory create(
      GoodsRepositoryModule module, Provider<GoodsDependencies> dependenciesProvider) {
    return new GoodsRepositoryModule_ProvideAuthRepositoryFactory(module, dependenciesProvider);
  }

  /**
   * Can be called directly with a ready GoodsDependencies to skip the provider; the same null
   * check still applies.
   */
  public static AuthStatusRepository provideAuthRepository(GoodsRepositoryModule module,
      GoodsDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(dependencies));
  }
}
