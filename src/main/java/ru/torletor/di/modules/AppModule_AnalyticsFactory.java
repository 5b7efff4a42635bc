package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.core.analytics.Analytics;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_AnalyticsFactory implements Factory<Analytics> {
  @Override
  public Analytics get() {
    return analytics();
  }

  public static Analytics analytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.analytics());
  }
}
