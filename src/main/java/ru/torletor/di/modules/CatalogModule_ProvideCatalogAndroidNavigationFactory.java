/*
 * Converts a CatalogNavigator into CatalogAndroidNavigation. get() resolves the navigator provider
 * on each call and passes the navigator to the module method. CatalogNavigator is the type the
 * catalog navigation factory produces, and that factory receives a Router provider rather than a
 * Router. The result is null-checked before it is returned.
 */
package ru.torletor.di.modules;

import com.torletor.platform.catalog.api.CatalogAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.catalog.navigation.CatalogNavigator;

public final class CatalogModule_ProvideCatalogAndroidNavigationFactory implements Factory<CatalogAndroidNavigation> {
  private final CatalogModule module;

  private final Provider<CatalogNavigator> catalogNavigatorProvider;

  public CatalogModule_ProvideCatalogAndroidNavigationFactory(CatalogModule module,
      Provider<CatalogNavigator> catalogNavigatorProvider) {
    this.module = module;
    this.catalogNavigatorProvider = catalogNavigatorProvider;
  }

  @Override
  public CatalogAndroidNavigation get() {
    return provideCatalogAndroidNavigation(module, catalogNavigatorProvider.get());
  }

  public static CatalogModule_ProvideCatalogAndroidNavigationFactory create(CatalogModule module,
      Provider<CatalogNavigator> catalogNavigatorProvider) {
    return new CatalogModule_ProvideCatalogAndroidNavigationFactory(module, catalogNavigatorProvider);
  }

  /**
   * A static path for callers that already hold a CatalogNavigator. It fails with
   * NullPointerException if the module returns null.
   */
  public static CatalogAndroidNavigation provideCatalogAndroidNavigation(CatalogModule instance,
      CatalogNavigator catalogNavigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogAndroidNavigation(catalogNavigator));
  }
}
