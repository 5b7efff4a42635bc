/*
 * Adapts the feature's ReceiveMethodAndroidNavigation into a Navigator for the Dagger graph. get()
 * takes the Android navigation from its provider and passes it to the module's
 * provideReceiveMethodNavigator, which builds the Navigator. The static helper does the same for a
 * caller that already holds the navigation object.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.navigation.Navigator;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory implements Factory<Navigator> {
  private final ReceiveMethodNavigatorModule module;

  private final Provider<ReceiveMethodAndroidNavigation> receiveMethodAndroidNavigationProvider;

  public ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory(
      ReceiveMethodNavigatorModule module,
      Provider<ReceiveMethodAndroidNavigation> receiveMethodAndroidNavigationProvider) {
    this.module = module;
    this.receiveMethodAndroidNavigationProvider = receiveMethodAndroidNavigationProvider;
  }

  @Override
  public Navigator get() {
    // Every call fetches the navigation and calls the module afresh; no Navigator is kept between
    // calls.
    return provideReceiveMethodNavigator(module, receiveMethodAndroidNavigationProvider.get());
  }

  public static Navigator provideReceiveMethodNavigator(ReceiveMethodNavigatorModule instance,
      ReceiveMethodAndroidNavigation receiveMethodAndroidNavigation) {
    // A null Navigator from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNavigator(receiveMethodAndroidNavigation));
  }
}
