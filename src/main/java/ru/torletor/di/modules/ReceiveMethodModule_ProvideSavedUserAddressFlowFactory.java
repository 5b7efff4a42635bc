/*
 * Dagger Factory for a MutableSharedFlow carrying lists of UserAddress, which ReceiveMethodModule
 * creates without other inputs. get() forwards to the module and null-checks the result.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSavedUserAddressFlowFactory implements Factory<MutableSharedFlow<List<UserAddress>>> {
  private final ReceiveMethodModule module;

  public ReceiveMethodModule_ProvideSavedUserAddressFlowFactory(ReceiveMethodModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<List<UserAddress>> get() {
    // This factory stores nothing, so each get() call asks the module again. Sharing a single flow
    // across consumers relies on how this binding is scoped.
    return provideSavedUserAddressFlow(module);
  }

  public static ReceiveMethodModule_ProvideSavedUserAddressFlowFactory create(ReceiveMethodModule module) {
    return new ReceiveMethodModule_ProvideSavedUserAddressFlowFactory(module);
  }

  public static MutableSharedFlow<List<UserAddress>> provideSavedUserAddressFlow(
      ReceiveMethodModule instance) {
    // A null flow from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedUserAddressFlow());
  }
}
