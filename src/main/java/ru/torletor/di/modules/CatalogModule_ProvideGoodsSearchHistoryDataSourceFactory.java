/*
 * Builds the goods search-history data source on top of PreferencesApi. get() resolves the
 * preferences provider on each call and passes the value to the module method. The data source
 * returned is null-checked.
 */
package ru.torletor.di.modules;

import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.prefs.PreferencesApi;

public final class CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory implements Factory<GoodsSearchHistoryDataSource> {
  private final CatalogModule module;

  /**
   * Only the provider is held, so PreferencesApi is obtained when get() runs and not when this
   * factory is created.
   */
  private final Provider<PreferencesApi> preferencesProvider;

  public CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory(CatalogModule module,
      Provider<PreferencesApi> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GoodsSearchHistoryDataSource get() {
    return provideGoodsSearchHistoryDataSource(module, preferencesProvider.get());
  }

  public static CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory create(
      CatalogModule module, Provider<PreferencesApi> preferencesProvider) {
    return new CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory(module, preferencesProvider);
  }

  /**
   * Callers holding a PreferencesApi can build the data source directly through this helper. A
   * null result throws NullPointerException.
   */
  public static GoodsSearchHistoryDataSource provideGoodsSearchHistoryDataSource(
      CatalogModule instance, PreferencesApi preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsSearchHistoryDataSource(preferences));
  }
}
