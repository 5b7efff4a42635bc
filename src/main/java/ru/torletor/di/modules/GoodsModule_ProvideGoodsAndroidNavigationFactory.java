/*
 * Converts a GoodsNavigator into GoodsAndroidNavigation. get() resolves the navigator provider on
 * each call and passes it to the module method. GoodsNavigator is the type the goods navigation
 * factory produces, and that factory receives the Router only as a provider. The result is
 * null-checked.
 */
package ru.torletor.di.modules;

import com.torletor.platform.goods.api.GoodsAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.goods.navigation.GoodsNavigator;

public final class GoodsModule_ProvideGoodsAndroidNavigationFactory implements Factory<GoodsAndroidNavigation> {
  private final GoodsModule module;

  /**
   * Resolved at get() time rather than at construction.
   */
  private final Provider<GoodsNavigator> goodsNavigatorProvider;

  public GoodsModule_ProvideGoodsAndroidNavigationFactory(GoodsModule module,
      Provider<GoodsNavigator> goodsNavigatorProvider) {
    this.module = module;
    this.goodsNavigatorProvider = goodsNavigatorProvider;
  }

  @Override
  public GoodsAndroidNavigation get() {
    return provideGoodsAndroidNavigation(module, goodsNavigatorProvider.get());
  }

  public static GoodsModule_ProvideGoodsAndroidNavigationFactory create(GoodsModule module,
      Provider<GoodsNavigator> goodsNavigatorProvider) {
    return new GoodsModule_ProvideGoodsAndroidNavigationFactory(module, goodsNavigatorProvider);
  }

  /**
   * A static path for callers that already hold a GoodsNavigator. It throws NullPointerException
   * if the module returns null.
   */
  public static GoodsAndroidNavigation provideGoodsAndroidNavigation(GoodsModule instance,
      GoodsNavigator goodsNavigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsAndroidNavigation(goodsNavigator));
  }
}
