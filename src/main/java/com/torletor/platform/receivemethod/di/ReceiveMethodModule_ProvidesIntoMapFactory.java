/*
 * Offers the feature's ReceiveMethodApi as a plain Component. get() fetches the api from its
 * provider and hands it to the module's providesIntoMap, which may not return null. The call is
 * repeated on every get(), so nothing is cached here.
 */
package com.torletor.platform.receivemethod.di;

import com.lansatec.feature.api.Component;
import com.torletor.platform.receivemethod.ReceiveMethodApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodModule_ProvidesIntoMapFactory implements Factory<Component> {
  private final ReceiveMethodModule module;

  private final Provider<ReceiveMethodApi> apiProvider;

  public ReceiveMethodModule_ProvidesIntoMapFactory(ReceiveMethodModule module,
      Provider<ReceiveMethodApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Component get() {
    return providesIntoMap(module, apiProvider.get());
  }

  /**
   * Static form for callers that already hold the api; a null result throws a
   * NullPointerException.
   */
  public static Component providesIntoMap(ReceiveMethodModule instance, ReceiveMethodApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesIntoMap(api));
  }
}
