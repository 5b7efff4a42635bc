/*
 * Supplies the Navigator for the goods feature: each get() resolves a GoodsAndroidNavigation and
 * hands it to GoodsNavigatorModule.provideNavigator, whose result is null-checked through Dagger's
 * Preconditions before it is returned.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.api.GoodsAndroidNavigation;
import com.torletor.platform.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsNavigatorModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final GoodsNavigatorModule module;
  private final Provider<GoodsAndroidNavigation> navigationProvider;

  public GoodsNavigatorModule_ProvideNavigatorFactory(
      GoodsNavigatorModule module, Provider<GoodsAndroidNavigation> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, navigationProvider.get());
  }

  /**
   * Static form usable with a navigation that is already resolved; a null from the module raises
   * NullPointerException here.
   */
  public static Navigator provideNavigator(
      GoodsNavigatorModule instance, GoodsAndroidNavigation navigation) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(navigation));
  }
}
