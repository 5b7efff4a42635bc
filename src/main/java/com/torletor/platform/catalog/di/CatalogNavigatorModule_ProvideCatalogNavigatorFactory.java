/*
 * Supplies the catalog's Navigator: on each call, get takes a CatalogAndroidNavigation from its
 * provider and passes it, with the stored module, to the module's provideCatalogNavigator.
 */
package com.torletor.platform.catalog.di;

import com.torletor.platform.catalog.api.CatalogAndroidNavigation;
import com.torletor.platform.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogNavigatorModule_ProvideCatalogNavigatorFactory implements Factory<Navigator> {
  private final CatalogNavigatorModule module;

  private final Provider<CatalogAndroidNavigation> navigationProvider;

  public CatalogNavigatorModule_ProvideCatalogNavigatorFactory(CatalogNavigatorModule module,
      Provider<CatalogAndroidNavigation> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public Navigator get() {
    return provideCatalogNavigator(module, navigationProvider.get());
  }

  /**
   * Static form for callers already holding the module and navigation; checkNotNullFromProvides
   * turns a null Navigator from the module into a NullPointerException.
   */
  public static Navigator provideCatalogNavigator(CatalogNavigatorModule instance,
      CatalogAndroidNavigation navigation) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogNavigator(navigation));
  }
}
