/*
 * Holds CatalogApi in a DoubleCheckContainer whose initializer builds a CatalogComponent from the
 * supplied CatalogDependencies.
 */
package com.torletor.platform.catalog.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.catalog.CatalogApi

internal object CatalogContainer :
    DoubleCheckContainer<CatalogApi, CatalogDependencies>(
        initializer = {
            CatalogComponent.create(it)
        }
    )
