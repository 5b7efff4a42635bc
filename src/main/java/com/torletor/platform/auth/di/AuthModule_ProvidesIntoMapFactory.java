/*
 * Supplies a Component. On each get() it resolves an AuthApi from its provider and passes it to
 * the module's providesIntoMap. The static providesIntoMap does the same for a caller that already
 * holds an AuthApi.
 */
package com.torletor.platform.auth.di;

import com.lansatec.feature.api.Component;
import com.torletor.platform.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesIntoMapFactory implements Factory<Component> {
    private final AuthModule instance;
    private final Provider<AuthApi> authApiProvider;

    public AuthModule_ProvidesIntoMapFactory(AuthModule module, Provider<AuthApi> authApiProvider) {
        this.instance = module;
        this.authApiProvider = authApiProvider;
    }

    @Override
    public Component get() {
        return providesIntoMap(instance, authApiProvider.get());
    }

    public static AuthModule_ProvidesIntoMapFactory create(AuthModule module, Provider<AuthApi> authApiProvider) {
        return new AuthModule_ProvidesIntoMapFactory(module, authApiProvider);
    }

    public static Component providesIntoMap(AuthModule instance, AuthApi api) {
        // A null result from the module raises a NullPointerException here, so a null Component is
        // never returned.
        return Preconditions.checkNotNullFromProvides(instance.providesIntoMap(api));
    }
}
