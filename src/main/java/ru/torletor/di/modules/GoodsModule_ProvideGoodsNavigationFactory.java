/*
 * Produces the goods navigator from a resolved core Navigator plus an unresolved Router provider.
 * The Navigator is the ru.lorrator core type, distinct from the platform Navigator collected by
 * the composite navigator factory. Each get() rebuilds the goods navigator through the module.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.goods.navigation.GoodsNavigator;
import ru.lorrator.core.navigation.Navigator;

/**
 * Builds GoodsNavigator from a ru.lorrator Navigator and a Router provider, in the same way as
 * the catalog navigator factory.
 */
public final class GoodsModule_ProvideGoodsNavigationFactory implements Factory<GoodsNavigator> {
  private final GoodsModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Router> routerProvider;

  public GoodsModule_ProvideGoodsNavigationFactory(GoodsModule module,
      Provider<Navigator> navigatorProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GoodsNavigator get() {
    // The Navigator is resolved now, but routerProvider is forwarded as is. Constructing the goods
    // navigator therefore fetches no Router, and the module method controls when the provider's
    // get() is called.
    return provideGoodsNavigation(module, navigatorProvider.get(), routerProvider);
  }

  public static GoodsModule_ProvideGoodsNavigationFactory create(GoodsModule module,
      Provider<Navigator> navigatorProvider, Provider<Router> routerProvider) {
    return new GoodsModule_ProvideGoodsNavigationFactory(module, navigatorProvider, routerProvider);
  }

  /**
   * The static signature takes Provider<Router>, so a direct caller must pass a provider rather
   * than a Router.
   */
  public static GoodsNavigator provideGoodsNavigation(GoodsModule instance, Navigator navigator,
      Provider<Router> routerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsNavigation(navigator, routerProvider));
  }
}
