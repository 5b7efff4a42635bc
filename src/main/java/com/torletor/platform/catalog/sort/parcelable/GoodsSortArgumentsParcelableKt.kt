@file:JvmName("GoodsSortArgumentsParcelableKt")

package com.torletor.platform.catalog.sort.parcelable

import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable
import com.torletor.platform.catalog.sort.GoodsSortArguments

/**
 * The safe calls keep a missing category level as null, so the category converter runs only for
 * levels that are present.
 */
fun GoodsSortArguments.toParcelable(): GoodsSortArgumentsParcelable =
    GoodsSortArgumentsParcelable(
        sortSource = sortSource,
        source = source,
        currentSelectedSortType = currentSelectedSortType,
        categoryAnalytics = categoryAnalytics?.toParcelable(),
        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
        listingAnalytics = listingAnalytics?.toParcelable(),
        bannerId = bannerId
    )

/**
 * This reverses toParcelable. sortSource, source, currentSelectedSortType and bannerId pass
 * through unchanged, so both classes must keep the same types for these fields.
 */
fun GoodsSortArgumentsParcelable.toDomain(): GoodsSortArguments =
    GoodsSortArguments(
        sortSource = sortSource,
        source = source,
        currentSelectedSortType = currentSelectedSortType,
        categoryAnalytics = categoryAnalytics?.toDomain(),
        subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
        listingAnalytics = listingAnalytics?.toDomain(),
        bannerId = bannerId
    )
