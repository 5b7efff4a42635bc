/*
 * Binds the catalog's Navigator to a CatalogNavigator that wraps the injected
 * CatalogAndroidNavigation; the binding is unscoped, so Dagger builds a new one for each request.
 */
package com.torletor.platform.catalog.di

import com.torletor.platform.catalog.CatalogNavigator
import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.navigation.Navigator
import dagger.Module
import dagger.Provides

@Module
class CatalogNavigatorModule {

    @Provides
    fun provideCatalogNavigator(
        androidNavigation: CatalogAndroidNavigation
    ): Navigator = CatalogNavigator(androidNavigation)

}
