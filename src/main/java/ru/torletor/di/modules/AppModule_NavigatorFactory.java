package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.core.navigation.Navigator;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_NavigatorFactory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return navigator();
  }

  public static Navigator navigator() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.navigator());
  }
}
