/*
 * Wraps DispatchersModule.provideDispatchers in a Factory. That method returns the single
 * DefaultDispatchers.INSTANCE, so every get() through this factory returns the same object.
 */
package ru.torletor.di.modules;

import com.lansatec.core.coroutine.AppDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProvideDispatchersFactory implements Factory<AppDispatchers> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideDispatchersFactory(DispatchersModule module) {
    this.module = module;
  }

  @Override
  public AppDispatchers get() {
    return provideDispatchers(module);
  }

  public static DispatchersModule_ProvideDispatchersFactory create(DispatchersModule module) {
    return new DispatchersModule_ProvideDispatchersFactory(module);
  }

  /**
   * Rejects a null return with NullPointerException.
   */
  public static AppDispatchers provideDispatchers(DispatchersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
  }
}
