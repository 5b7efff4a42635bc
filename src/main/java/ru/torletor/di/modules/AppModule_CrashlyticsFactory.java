package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.monitoring.services.ServicesCrash;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_CrashlyticsFactory implements Factory<ServicesCrash> {
  @Override
  public ServicesCrash get() {
    return crashlytics();
  }

  public static ServicesCrash crashlytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.crashlytics());
  }
}
