/*
 * Provides goods-screen navigation and analytics. GoodsNavigator combines the core Navigator with
 * a lazily fetched Router and backs GoodsAndroidNavigation. Nothing is scoped, so each injection
 * builds new objects.
 */
package ru.torletor.di.modules

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.api.GoodsAndroidNavigation
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.torletor.goods.analytics.GoodsAnalyticsImpl
import ru.torletor.goods.navigation.GoodsAndroidNavigationImpl
import ru.torletor.goods.navigation.GoodsNavigator
import ru.lorrator.core.analytics.Analytics

@Module
class GoodsModule {

    /**
     * The Router is requested through a Provider and resolved only on get(). Each call returns a
     * new Router over the singleton CommandBuffer.
     */
    @Provides
    fun provideGoodsNavigation(
        navigator: ru.lorrator.core.navigation.Navigator,
        router: Provider<Router>
    ): GoodsNavigator {
        return GoodsNavigator(navigator, router)
    }

    @Provides
    fun provideGoodsAndroidNavigation(navigator: GoodsNavigator): GoodsAndroidNavigation {
        return GoodsAndroidNavigationImpl(navigator)
    }

    @Provides
    fun provideGoodsAnalytics(
        analytics: Analytics
    ): GoodsAnalytics {
        return GoodsAnalyticsImpl(analytics)
    }
}
