/*
 * Combines a resolved Navigator with deferred access to the Router to produce the catalog
 * navigator. Note that the Navigator here comes from the ru.lorrator core package, not the
 * platform navigation package. Each get() rebuilds through the module.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.catalog.navigation.CatalogNavigator;
import ru.lorrator.core.navigation.Navigator;

/**
 * Builds CatalogNavigator from a ru.lorrator Navigator and a Router provider.
 */
public final class CatalogModule_ProvideCatalogNavigationFactory implements Factory<CatalogNavigator> {
  private final CatalogModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Router> routerProvider;

  public CatalogModule_ProvideCatalogNavigationFactory(CatalogModule module,
      Provider<Navigator> navigatorProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CatalogNavigator get() {
    // Only the Navigator is resolved here. The Router provider is passed on unresolved, so
    // building the catalog navigator fetches no Router. The module method decides when, or
    // whether, to call get() on that provider.
    return provideCatalogNavigation(module, navigatorProvider.get(), routerProvider);
  }

  public static CatalogModule_ProvideCatalogNavigationFactory create(CatalogModule module,
      Provider<Navigator> navigatorProvider, Provider<Router> routerProvider) {
    return new CatalogModule_ProvideCatalogNavigationFactory(module, navigatorProvider, routerProvider);
  }

  /**
   * The static signature keeps Provider<Router> rather than Router, so direct callers must also
   * supply a provider.
   */
  public static CatalogNavigator provideCatalogNavigation(CatalogModule instance,
      Navigator navigator, Provider<Router> routerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogNavigation(navigator, routerProvider));
  }
}
