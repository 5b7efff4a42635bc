@file:JvmName("FilterParametersArgumentsParcelableKt")

package com.torletor.platform.catalog.filterparameters.parcelable

import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.filters.parcelable.toParcelable

internal fun FilterParametersArguments.toParcelable() = FilterParametersArgumentsParcelable(
    goodsPropertyId = goodsPropertyId,
    filterName = filterName,
    filters = filters.map { it.toParcelable() }
)

/**
 * This is the inverse of toParcelable, used after reading the arguments back from a Parcel.
 */
internal fun FilterParametersArgumentsParcelable.toDomain() = FilterParametersArguments(
    goodsPropertyId = goodsPropertyId,
    filterName = filterName,
    filters = filters.map { it.toDomain() }
)
