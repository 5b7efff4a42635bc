/*
 * Builds GoodsAnalytics from the shared Analytics. get() resolves the Analytics provider on each
 * call and passes it to the module method. The result is null-checked before it is returned.
 */
package ru.torletor.di.modules;

import com.torletor.platform.goods.analytics.GoodsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class GoodsModule_ProvideGoodsAnalyticsFactory implements Factory<GoodsAnalytics> {
  private final GoodsModule module;

  /**
   * Storing the provider defers the Analytics lookup until get() runs.
   */
  private final Provider<Analytics> analyticsProvider;

  public GoodsModule_ProvideGoodsAnalyticsFactory(GoodsModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GoodsAnalytics get() {
    return provideGoodsAnalytics(module, analyticsProvider.get());
  }

  public static GoodsModule_ProvideGoodsAnalyticsFactory create(GoodsModule module,
      Provider<Analytics> analyticsProvider) {
    return new GoodsModule_ProvideGoodsAnalyticsFactory(module, analyticsProvider);
  }

  /**
   * Callers that already hold an Analytics can use this static helper. A null result throws
   * NullPointerException.
   */
  public static GoodsAnalytics provideGoodsAnalytics(GoodsModule instance, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsAnalytics(analytics));
  }
}
