package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.network.backend.BackendApi;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_BackendApiFactory implements Factory<BackendApi> {
  @Override
  public BackendApi get() {
    return backendApi();
  }

  public static BackendApi backendApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.backendApi());
  }
}
