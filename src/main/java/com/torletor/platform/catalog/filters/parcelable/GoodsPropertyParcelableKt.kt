/*
 * Copies fields one to one between GoodsProperty and GoodsPropertyParcelable, renaming
 * propertyType to and from propertyTypeId.
 */
package com.torletor.platform.catalog.filters.parcelable

import com.torletor.platform.cart.entity.filters.GoodsProperty

fun GoodsPropertyParcelable.toDomain() = GoodsProperty(
    id = id,
    title = title,
    propertyType = propertyTypeId,
    propertyCatalogueVisible = propertyCatalogueVisible
)

fun GoodsProperty.toParcelable() = GoodsPropertyParcelable(
    id = id,
    title = title,
    propertyTypeId = propertyType,
    propertyCatalogueVisible = propertyCatalogueVisible
)
