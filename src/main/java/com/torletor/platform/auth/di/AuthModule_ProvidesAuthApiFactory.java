/*
 * Supplies AuthApi. On every get() call it pulls AuthDependencies from its provider and passes
 * them to the module's providesAuthApi. The static create builds the factory, and the static
 * providesAuthApi builds an AuthApi directly when the caller already has the dependencies.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
    private final AuthModule instance;
    private final Provider<AuthDependencies> dependenciesProvider;

    public AuthModule_ProvidesAuthApiFactory(AuthModule module, Provider<AuthDependencies> dependenciesProvider) {
        this.instance = module;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public AuthApi get() {
        return providesAuthApi(instance, dependenciesProvider.get());
    }

    public static AuthModule_ProvidesAuthApiFactory create(
        AuthModule module,
        Provider<AuthDependencies> dependenciesProvider
    ) {
        return new AuthModule_ProvidesAuthApiFactory(module, dependenciesProvider);
    }

    public static AuthApi providesAuthApi(AuthModule instance, AuthDependencies dependencies) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null AuthApi.
        return Preconditions.checkNotNullFromProvides(instance.providesAuthApi(dependencies));
    }
}
