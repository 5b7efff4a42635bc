/*
 * Dagger Factory for ReceiveMethodAnalytics, which ReceiveMethodModule builds on top of the
 * general Analytics dependency. Each get() call takes an Analytics from its provider, passes it to
 * the module, and null-checks the result. This class holds no analytics object of its own.
 */
package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory implements Factory<ReceiveMethodAnalytics> {
  private final ReceiveMethodModule module;

  private final Provider<Analytics> analyticsProvider;

  public ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory(ReceiveMethodModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReceiveMethodAnalytics get() {
    // The Analytics provider is resolved on each call; this factory adds no caching, so repeated
    // get() calls invoke the module again.
    return provideReceiveMethodAnalytics(module, analyticsProvider.get());
  }

  public static ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory create(ReceiveMethodModule module, Provider<Analytics> analyticsProvider) {
    return new ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory(module, analyticsProvider);
  }

  public static ReceiveMethodAnalytics provideReceiveMethodAnalytics(ReceiveMethodModule instance,
      Analytics analytics) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodAnalytics(analytics));
  }
}
