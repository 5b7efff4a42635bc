/*
 * Wraps the CatalogApi as a Component: get takes the API from its provider and passes it, with the
 * stored module, to the module's providesIntoMap.
 */
package com.torletor.platform.catalog.di;

import com.lansatec.feature.api.Component;
import com.torletor.platform.catalog.CatalogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogModule_ProvidesIntoMapFactory implements Factory<Component> {
    private final CatalogModule module;

    private final Provider<CatalogApi> apiProvider;

    public CatalogModule_ProvidesIntoMapFactory(CatalogModule module, Provider<CatalogApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Component get() {
        return providesIntoMap(module, apiProvider.get());
    }

    public static Component providesIntoMap(CatalogModule module, CatalogApi api) {
        // A null Component from the module raises a NullPointerException here instead of being
        // handed on.
        return Preconditions.checkNotNullFromProvides(module.providesIntoMap(api));
    }
}
