/*
 * Provides Gson from the common module; create always returns one shared factory, while each get
 * calls provideGson again.
 */
package ru.eltebex.common_sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EltebexCommonModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static EltebexCommonModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(EltebexCommonModule.INSTANCE.provideGson());
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the shared factory is
   * built lazily and only once.
   */
  public static final class InstanceHolder {
    private static final EltebexCommonModule_ProvideGsonFactory INSTANCE = new EltebexCommonModule_ProvideGsonFactory();

    private InstanceHolder() {
    }
  }
}
