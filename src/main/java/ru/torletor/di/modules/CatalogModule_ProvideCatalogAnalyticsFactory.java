/*
 * Builds CatalogAnalytics from the shared Analytics. get() resolves the Analytics provider on each
 * call and passes it to the module method, and the result is null-checked. The cart and goods
 * analytics factories follow the same shape.
 */
package ru.torletor.di.modules;

import com.torletor.platform.catalog.analytics.CatalogAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class CatalogModule_ProvideCatalogAnalyticsFactory implements Factory<CatalogAnalytics> {
  private final CatalogModule module;

  /**
   * Only the provider is stored, so Analytics is looked up when get() runs rather than at
   * construction.
   */
  private final Provider<Analytics> analyticsProvider;

  public CatalogModule_ProvideCatalogAnalyticsFactory(CatalogModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CatalogAnalytics get() {
    return provideCatalogAnalytics(module, analyticsProvider.get());
  }

  public static CatalogModule_ProvideCatalogAnalyticsFactory create(CatalogModule module,
      Provider<Analytics> analyticsProvider) {
    return new CatalogModule_ProvideCatalogAnalyticsFactory(module, analyticsProvider);
  }

  public static CatalogAnalytics provideCatalogAnalytics(CatalogModule instance,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogAnalytics(analytics));
  }
}
