/*
 * Converts search arguments between the domain form and the Parcelable form field by field,
 * delegating the coordinate and the rectangle to their own converters, which are picked by
 * receiver type.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.parcelable.toParcelable
import com.torletor.platform.receivemethod.parcelable.toDomain
import com.torletor.platform.useraddress.data.parcelable.toParcelable
import com.torletor.platform.useraddress.data.parcelable.toDomain

internal fun SearchAddressArguments.toParcelable() = SearchAddressArgumentsParcelable(
    addressText = addressText,
    latLng = latLng.toParcelable(),
    visibleRect = visibleRect.toParcelable()
)

/**
 * The nullable addressText passes through unchanged in both directions, so a null text survives
 * the round trip as null.
 */
internal fun SearchAddressArgumentsParcelable.toDomain() = SearchAddressArguments(
    addressText = addressText,
    latLng = latLng.toDomain(),
    visibleRect = visibleRect.toDomain()
)
