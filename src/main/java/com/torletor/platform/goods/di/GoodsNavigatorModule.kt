/*
 * Dagger module that binds Navigator to a new GoodsNavigator wrapping the injected
 * GoodsAndroidNavigation; being unscoped, it can create a new instance for each request.
 */
package com.torletor.platform.goods.di

import com.torletor.platform.goods.GoodsNavigator
import com.torletor.platform.goods.api.GoodsAndroidNavigation
import com.torletor.platform.navigation.Navigator
import dagger.Module
import dagger.Provides

@Module
internal class GoodsNavigatorModule {

    @Provides
    fun provideNavigator(androidNavigation: GoodsAndroidNavigation): Navigator {
        return GoodsNavigator(androidNavigation = androidNavigation)
    }
}
