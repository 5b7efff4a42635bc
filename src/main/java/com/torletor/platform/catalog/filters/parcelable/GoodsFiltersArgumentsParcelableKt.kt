/*
 * Converts between the domain GoodsFiltersArguments and FiltersArgumentsParcelable field by field.
 * targetScreenUuid becomes uuid, and each list element and each analytics object goes through its
 * own conversion function.
 */
package com.torletor.platform.catalog.filters.parcelable

import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable

/**
 * Null analytics stay null through the safe calls; lists are mapped element by element into new
 * lists.
 */
fun GoodsFiltersArguments.toParcelable() = FiltersArgumentsParcelable(
    uuid = targetScreenUuid,
    filtersList = filtersList.map(GoodsProperty::toParcelable),
    filtersValuesList = filtersValuesList.map(GoodsPropertyValue::toParcelable),
    source = source,
    categoryAnalytics = categoryAnalytics?.toParcelable(),
    subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
    listingAnalytics = listingAnalytics?.toParcelable(),
    bannerId = bannerId
)

/**
 * Reverses toParcelable so that a round trip yields equal field values, with uuid renamed back to
 * targetScreenUuid.
 */
fun FiltersArgumentsParcelable.toDomain() = GoodsFiltersArguments(
    targetScreenUuid = uuid,
    filtersList = filtersList.map { it.toDomain() },
    filtersValuesList = filtersValuesList.map { it.toDomain() },
    source = source,
    categoryAnalytics = categoryAnalytics?.toDomain(),
    subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
    listingAnalytics = listingAnalytics?.toDomain(),
    bannerId = bannerId
)
