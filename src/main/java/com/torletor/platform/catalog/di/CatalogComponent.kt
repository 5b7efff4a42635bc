/*
 * Declares the catalog component as a CatalogApi, with a static create that builds it from
 * CatalogDependencies through the Dagger factory.
 */
package com.torletor.platform.catalog.di

import com.torletor.platform.catalog.CatalogApi

internal abstract class CatalogComponent : CatalogApi {
    interface Factory {
        fun create(dependencies: CatalogDependencies): CatalogComponent
    }

    companion object {
        fun create(dependencies: CatalogDependencies): CatalogComponent {
            return DaggerCatalogComponent.factory().create(dependencies)
        }
    }
}
