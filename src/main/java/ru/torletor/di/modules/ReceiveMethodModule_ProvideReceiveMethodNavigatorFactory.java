/*
 * Dagger Factory for the FragmentNavigator that ReceiveMethodModule creates without any
 * dependencies. ReceiveMethodModule_ProvideReceiveMethodNavigationFactory takes this same type as
 * its first input. get() forwards to the module and null-checks the result.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torletor.core.navigators.FragmentNavigator;

public final class ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory implements Factory<FragmentNavigator> {
  private final ReceiveMethodModule module;

  public ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory(ReceiveMethodModule module) {
    this.module = module;
  }

  @Override
  public FragmentNavigator get() {
    return provideReceiveMethodNavigator(module);
  }

  public static ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory create(ReceiveMethodModule module) {
    return new ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory(module);
  }

  public static FragmentNavigator provideReceiveMethodNavigator(ReceiveMethodModule instance) {
    // A null FragmentNavigator from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNavigator());
  }
}
