/*
 * Builds the ReceiveMethodApi from the feature's dependencies. get() resolves a
 * ReceiveMethodDependencies from its provider and passes it to the module's
 * providesReceiveMethodApi. The result is checked for null.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.ReceiveMethodApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodModule_ProvidesReceiveMethodApiFactory implements Factory<ReceiveMethodApi> {
  private final ReceiveMethodModule module;

  private final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public ReceiveMethodModule_ProvidesReceiveMethodApiFactory(ReceiveMethodModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ReceiveMethodApi get() {
    // Resolves the dependencies and calls the module again on each call, so one shared api needs
    // caching outside this class.
    return providesReceiveMethodApi(module, dependenciesProvider.get());
  }

  public static ReceiveMethodApi providesReceiveMethodApi(ReceiveMethodModule instance,
      ReceiveMethodDependencies dependencies) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesReceiveMethodApi(dependencies));
  }
}
