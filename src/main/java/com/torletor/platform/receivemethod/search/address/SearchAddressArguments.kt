/*
 * Plain inputs for address search: optional starting text, a coordinate and the visible LatLng
 * rectangle.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.useraddress.data.LatLng

data class SearchAddressArguments(
    val addressText: String?,
    val latLng: LatLng,
    val visibleRect: LatLngRect
)
