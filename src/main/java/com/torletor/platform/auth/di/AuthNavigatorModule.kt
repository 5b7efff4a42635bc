/*
 * Contributes the auth navigator to a Dagger map of Navigator entries, so code that holds the map
 * can look it up by key.
 */
package com.torletor.platform.auth.di

import com.torletor.platform.auth.AuthNavigator
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.NavigatorKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class AuthNavigatorModule {

    /**
     * The key is the AuthNavigator class itself. The provider is unscoped, so each map Dagger
     * builds gets a new AuthNavigator wrapping the injected AuthAndroidNavigation.
     */
    @Provides
    @IntoMap
    @NavigatorKey(AuthNavigator::class)
    fun provideAuthNavigator(
        authAndroidNavigation: AuthAndroidNavigation,
    ): Navigator = AuthNavigator(androidNavigation = authAndroidNavigation)
}
