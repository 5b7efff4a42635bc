package ru.torletor.di.modules;

import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_ProvideTogglesRepositoryFactory implements Factory<TogglesRepository> {
  @Override
  public TogglesRepository get() {
    return provideTogglesRepository();
  }

  public static TogglesRepository provideTogglesRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTogglesRepository());
  }
}
