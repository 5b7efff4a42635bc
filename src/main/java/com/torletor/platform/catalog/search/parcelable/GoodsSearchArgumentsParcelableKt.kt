/*
 * Converts search arguments between the domain type and its parcelable form in both directions.
 * Source, catalogLevel and searchString pass through unchanged, while each analytics field is
 * converted on its own.
 */
package com.torletor.platform.catalog.search.parcelable

import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable
import com.torletor.platform.catalog.search.GoodsSearchArguments

/**
 * A null analytics value stays null instead of being converted.
 */
internal fun GoodsSearchArguments.toParcelable() = GoodsSearchArgumentsParcelable(
    source = source,
    catalogLevel = catalogLevel,
    categoryAnalytics = categoryAnalytics?.toParcelable(),
    subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
    listingAnalytics = listingAnalytics?.toParcelable(),
    searchString = searchString,
)

/**
 * Named arguments keep the mapping correct even though the fields are listed in a different order
 * than in toParcelable.
 */
internal fun GoodsSearchArgumentsParcelable.toDomain() = GoodsSearchArguments(
    categoryAnalytics = categoryAnalytics?.toDomain(),
    subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
    listingAnalytics = listingAnalytics?.toDomain(),
    source = source,
    catalogLevel = catalogLevel,
    searchString = searchString,
)
