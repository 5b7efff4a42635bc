package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.core.analytics.Analytics;

public final class ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory implements Factory<ReceiveMethodAnalytics> {
  public static ReceiveMethodAnalytics provideReceiveMethodAnalytics(ReceiveMethodModule instance,
      Analytics analytics) {
    // Built by the module from the given Analytics; a null result throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodAnalytics(analytics));
  }
}
