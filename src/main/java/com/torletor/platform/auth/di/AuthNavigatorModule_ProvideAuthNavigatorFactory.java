/*
 * Supplies a Navigator built by AuthNavigatorModule from an AuthAndroidNavigation. get() resolves
 * the navigation from its provider each time and delegates to the static provideAuthNavigator,
 * which calls the module and rejects a null result. create only wraps the module and provider, and
 * nothing is resolved until get() runs.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.api.AuthAndroidNavigation;
import com.torletor.platform.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthNavigatorModule_ProvideAuthNavigatorFactory implements Factory<Navigator> {
    private final AuthNavigatorModule instance;
    private final Provider<AuthAndroidNavigation> authAndroidNavigationProvider;

    public AuthNavigatorModule_ProvideAuthNavigatorFactory(
        AuthNavigatorModule module,
        Provider<AuthAndroidNavigation> authAndroidNavigationProvider
    ) {
        this.instance = module;
        this.authAndroidNavigationProvider = authAndroidNavigationProvider;
    }

    @Override
    public Navigator get() {
        // A fresh AuthAndroidNavigation is requested on every call, so repeated calls share a
        // navigation object only if the provider returns the same one.
        return provideAuthNavigator(instance, authAndroidNavigationProvider.get());
    }

    public static AuthNavigatorModule_ProvideAuthNavigatorFactory create(
        AuthNavigatorModule module,
        Provider<AuthAndroidNavigation> authAndroidNavigationProvider
    ) {
        return new AuthNavigatorModule_ProvideAuthNavigatorFactory(module, authAndroidNavigationProvider);
    }

    public static Navigator provideAuthNavigator(
        AuthNavigatorModule instance,
        AuthAndroidNavigation authAndroidNavigation
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // consumers never receive a null Navigator.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthNavigator(authAndroidNavigation));
    }
}
