package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AuthApi that resolves AuthDependencies again on every get().
 */
public final class AuthModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
    private final AuthModule instance;
    private final Provider<AuthDependencies> provider;

    public AuthModule_ProvidesAuthApiFactory(AuthModule module, Provider<AuthDependencies> provider) {
        this.instance = module;
        this.provider = provider;
    }

    @Override
    public AuthApi get() {
        // Nothing is cached here, so each get() calls the module again and returns whatever it
        // yields.
        return providesAuthApi(instance, provider.get());
    }

    public static AuthModule_ProvidesAuthApiFactory create(
        AuthModule module,
        Provider<AuthDependencies> provider
    ) {
        return new AuthModule_ProvidesAuthApiFactory(module, provider);
    }

    public static AuthApi providesAuthApi(AuthModule instance, AuthDependencies dependencies) {
        // A null from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.providesAuthApi(dependencies));
    }
}
