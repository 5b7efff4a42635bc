/*
 * Loads address suggestions for a typed query, given the user's location and the visible map
 * rectangle.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.platform.useraddress.data.LatLng

interface SuggestionsRepository {
    suspend fun loadSuggestions(query: String, userLocation: LatLng, visibleRect: LatLngRect): List<Suggestion>
}
