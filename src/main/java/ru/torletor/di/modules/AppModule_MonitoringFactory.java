package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.monitoring.Monitoring;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_MonitoringFactory implements Factory<Monitoring<?>> {
  @Override
  public Monitoring<?> get() {
    return monitoring();
  }

  public static Monitoring<?> monitoring() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.monitoring());
  }
}
