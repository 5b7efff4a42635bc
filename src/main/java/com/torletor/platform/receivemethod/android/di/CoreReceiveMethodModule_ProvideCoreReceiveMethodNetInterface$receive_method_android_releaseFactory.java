/*
 * Supplies the CoreReceiveMethodNetInterface to the Dagger graph: get() takes a RetrofitFactory
 * from its provider and passes it to the module's provide method, which builds the interface. The
 * static helper does the same for a caller that already holds a RetrofitFactory.
 */
package com.torletor.platform.receivemethod.android.di;

import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory implements Factory<CoreReceiveMethodNetInterface> {
  private final CoreReceiveMethodModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory(
      CoreReceiveMethodModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public CoreReceiveMethodNetInterface get() {
    // The RetrofitFactory is fetched and the module called on every get(); this class keeps no
    // instance between calls.
    return provideCoreReceiveMethodNetInterface$receive_method_android_release(module, retrofitFactoryProvider.get());
  }

  public static CoreReceiveMethodNetInterface provideCoreReceiveMethodNetInterface$receive_method_android_release(
      CoreReceiveMethodModule instance, RetrofitFactory retrofitFactory) {
    // A null returned by the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreReceiveMethodNetInterface$receive_method_android_release(retrofitFactory));
  }
}
