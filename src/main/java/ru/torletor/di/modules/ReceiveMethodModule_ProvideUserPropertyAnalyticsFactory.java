/*
 * Dagger Factory for the UserPropertyAnalytics that ReceiveMethodModule creates without any
 * injected inputs. get() forwards to the module and null-checks the result.
 */
package ru.torletor.di.modules;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory implements Factory<UserPropertyAnalytics> {
  private final ReceiveMethodModule module;

  public ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory(ReceiveMethodModule module) {
    this.module = module;
  }

  @Override
  public UserPropertyAnalytics get() {
    // This factory adds no caching, so every call invokes the module method again.
    return provideUserPropertyAnalytics(module);
  }

  public static ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory create(ReceiveMethodModule module) {
    return new ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory(module);
  }

  public static UserPropertyAnalytics provideUserPropertyAnalytics(ReceiveMethodModule instance) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPropertyAnalytics());
  }
}
