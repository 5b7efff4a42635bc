package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torletor.core.navigators.FragmentNavigator;

public final class ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory implements Factory<FragmentNavigator> {
  public static FragmentNavigator provideReceiveMethodNavigator(ReceiveMethodModule instance) {
    // Takes no dependencies; throws NullPointerException if the module returns a null
    // FragmentNavigator.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNavigator());
  }
}
