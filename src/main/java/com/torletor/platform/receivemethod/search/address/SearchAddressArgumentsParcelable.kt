/*
 * Parcelable mirror of SearchAddressArguments, so the arguments can travel in a fragment Bundle;
 * @Parcelize generates the writing and reading of the three fields.
 */
package com.torletor.platform.receivemethod.search.address

import android.os.Parcelable

import com.torletor.platform.receivemethod.parcelable.LatLngRectParcelable
import com.torletor.platform.useraddress.data.parcelable.LatLngParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SearchAddressArgumentsParcelable(
    val addressText: String?,
    val latLng: LatLngParcelable,
    val visibleRect: LatLngRectParcelable
) : Parcelable
