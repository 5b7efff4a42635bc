/*
 * Builds CartItemAnalytics on top of the shared Analytics. get() resolves the Analytics provider
 * on each call and passes the value to the module method. The helper null-checks the result before
 * returning it.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.analytics.CartItemAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class CartModule_ProvideCartItemAnalyticsFactory implements Factory<CartItemAnalytics> {
  private final CartModule module;

  /**
   * Holds only the provider, and get() is where it is resolved. Constructing this factory
   * therefore does not ask for an Analytics instance.
   */
  private final Provider<Analytics> analyticsProvider;

  public CartModule_ProvideCartItemAnalyticsFactory(CartModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CartItemAnalytics get() {
    return provideCartItemAnalytics(module, analyticsProvider.get());
  }

  public static CartItemAnalytics provideCartItemAnalytics(CartModule instance,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartItemAnalytics(analytics));
  }

  public static CartModule_ProvideCartItemAnalyticsFactory create(CartModule module,
      Provider<Analytics> analyticsProvider) {
    return new CartModule_ProvideCartItemAnalyticsFactory(module, analyticsProvider);
  }
}
