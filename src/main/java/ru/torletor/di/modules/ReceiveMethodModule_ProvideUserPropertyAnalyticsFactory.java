package ru.torletor.di.modules;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory implements Factory<UserPropertyAnalytics> {
  public static UserPropertyAnalytics provideUserPropertyAnalytics(ReceiveMethodModule instance) {
    // No dependencies are passed; a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPropertyAnalytics());
  }
}
