/*
 * Wraps the catalog module's no-argument provision of the goods-categories data source. get()
 * passes the held module to the static helper, which calls the module method and null-checks the
 * result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogModule_ProvideGoodsCategoriesDataSourceFactory implements Factory<GoodsCategoriesDataSource> {
  private final CatalogModule module;

  public CatalogModule_ProvideGoodsCategoriesDataSourceFactory(CatalogModule module) {
    this.module = module;
  }

  @Override
  public GoodsCategoriesDataSource get() {
    return provideGoodsCategoriesDataSource(module);
  }

  public static CatalogModule_ProvideGoodsCategoriesDataSourceFactory create(CatalogModule module) {
    return new CatalogModule_ProvideGoodsCategoriesDataSourceFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static GoodsCategoriesDataSource provideGoodsCategoriesDataSource(CatalogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsCategoriesDataSource());
  }
}
