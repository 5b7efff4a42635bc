/*
 * Provides catalog navigation, analytics, data sources and barcode analysis as singletons.
 * CatalogNavigator joins the core Navigator with a lazily obtained Router and then backs
 * CatalogAndroidNavigation. Search history is kept through PreferencesApi. The categories source
 * and the barcode factory need no dependencies.
 */
package ru.torletor.di.modules

import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.camera.google.GoogleBarcodeAnalyzerFactory
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import ru.torletor.catalog.analytics.CatalogAnalyticsImpl
import ru.torletor.catalog.dataSources.GoodsCategoriesDataSourceImpl
import ru.torletor.catalog.dataSources.GoodsSearchHistoryDataSourceImpl
import ru.torletor.catalog.navigation.CatalogAndroidNavigationImpl
import ru.torletor.catalog.navigation.CatalogNavigator
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.prefs.PreferencesApi

@Module
class CatalogModule {

    /**
     * Router comes through a Provider, so it is fetched only when the navigator calls get(). Since
     * provideRouter is unscoped, each get() yields a new Router, and every one wraps the single
     * CommandBuffer.
     */
    @Singleton
    @Provides
    fun provideCatalogNavigation(
        navigator: ru.lorrator.core.navigation.Navigator,
        router: Provider<Router>
    ): CatalogNavigator {
        return CatalogNavigator(navigator, router)
    }

    /**
     * This wraps the singleton CatalogNavigator, so the platform-facing navigation and the catalog
     * navigator share one instance.
     */
    @Singleton
    @Provides
    fun provideCatalogAndroidNavigation(navigator: CatalogNavigator): CatalogAndroidNavigation {
        return CatalogAndroidNavigationImpl(navigator)
    }

    @Singleton
    @Provides
    fun provideCatalogAnalytics(
        analytics: Analytics
    ): CatalogAnalytics {
        return CatalogAnalyticsImpl(analytics)
    }

    @Singleton
    @Provides
    fun provideGoodsCategoriesDataSource(
    ) : GoodsCategoriesDataSource = GoodsCategoriesDataSourceImpl()

    /**
     * History is stored through PreferencesApi, which AppModule builds from Context.
     */
    @Singleton
    @Provides
    fun provideGoodsSearchHistoryDataSource(
        preferencesApi: PreferencesApi
    ) : GoodsSearchHistoryDataSource = GoodsSearchHistoryDataSourceImpl(
        preferencesApi
    )

    /**
     * A single factory instance is built once and shared by every barcode consumer.
     */
    @Singleton
    @Provides
    fun provideBarcodeAnalyzerFactory(): BarcodeAnalyzerFactory {
        return GoogleBarcodeAnalyzerFactory(true)
    }
}
