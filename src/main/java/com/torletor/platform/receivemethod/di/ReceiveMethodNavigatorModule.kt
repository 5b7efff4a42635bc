/*
 * Supplies the Navigator binding installed by ReceiveMethodComponent. It wraps the injected
 * ReceiveMethodAndroidNavigation in a ReceiveMethodNavigator, and consumers see it only through
 * the Navigator type.
 */
package com.torletor.platform.receivemethod.di

import com.torletor.platform.navigation.Navigator
import com.torletor.platform.receivemethod.ReceiveMethodNavigator
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation
import dagger.Module
import dagger.Provides

@Module
class ReceiveMethodNavigatorModule {

    @Provides
    fun provideReceiveMethodNavigator(
        androidNavigation: ReceiveMethodAndroidNavigation
    ): Navigator {
        return ReceiveMethodNavigator(androidNavigation)
    }
}
