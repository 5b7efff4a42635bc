/*
 * Supplies an AddressesListHasBeenModifiedRepository by calling the module's
 * provideUserAddressHasBeenDeletedRepository with no arguments. Unlike the other factories in this
 * package it holds no provider, only the module, so get() resolves no other bindings.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory implements Factory<AddressesListHasBeenModifiedRepository> {
  public final ReceiveMethodRepositoryModule module;

  public ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory(
      ReceiveMethodRepositoryModule module) {
    this.module = module;
  }

  @Override
  public AddressesListHasBeenModifiedRepository get() {
    return provideUserAddressHasBeenDeletedRepository(module);
  }

  public static ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory create(
      ReceiveMethodRepositoryModule module) {
    return new ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory(module);
  }

  public static AddressesListHasBeenModifiedRepository provideUserAddressHasBeenDeletedRepository(
      ReceiveMethodRepositoryModule instance) {
    // The module method gets no input, so whether get() returns one shared instance or a new one
    // each time is up to the module alone; a null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAddressHasBeenDeletedRepository());
  }
}
