package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.core.features.remoteConfig.RemoteConfig;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_RemoteConfigFactory implements Factory<RemoteConfig> {
  @Override
  public RemoteConfig get() {
    return remoteConfig();
  }

  public static RemoteConfig remoteConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.remoteConfig());
  }
}
