/*
 * Fetches geographic address suggestions from Yandex MapKit's online search for a text query and
 * hands them to the constructor's callbacks. The search is centred on the user's location and
 * bounded by the visible map rectangle. One suggest session is built with the delegate and reused
 * by every loadAddresses call until reset clears it. Responses become Suggestion objects, and
 * errors are reduced to a network or other YandexException.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.useraddress.data.LatLng
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.runtime.Error
import com.yandex.runtime.network.NetworkError

class YandexMapSuggestDelegate(
    private val onSuccess: (List<Suggestion>) -> Unit,
    private val onError: (YandexException) -> Unit
) {

    /**
     * Properties initialise in declaration order, so searchManager must stay above suggestSession,
     * which is created from it.
     */
    private val searchManager: SearchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    private val suggestSession: SuggestSession = searchManager.createSuggestSession()

    fun loadAddresses(query: String, currentUserLocation: LatLng, visibleRect: LatLngRect) {
        val options = SuggestOptions(
            SuggestType.GEO.value,
            currentUserLocation.toYandexMapPoint(),
            false
        )
        // The visible rectangle's south-west and north-east corners form the bounding box, and
        // each call passes the listener built by the getter below.
        suggestSession.suggest(
            query,
            BoundingBox(
                visibleRect.southWest.toYandexMapPoint(),
                visibleRect.northEast.toYandexMapPoint()
            ),
            options,
            suggestListener
        )
    }

    fun reset() {
        suggestSession.reset()
    }

    // A new listener is created on every access
    private val suggestListener
        get() = object : SuggestSession.SuggestListener {
            override fun onResponse(suggests: List<SuggestItem>) {
                onSuccess(
                    suggests.map {
                        // Subtitle and distance may be absent and pass through as null; a
                        // suggestion counts as a house only when its tags include "house".
                        Suggestion(
                            it.title.text,
                            it.subtitle?.text,
                            it.distance?.value,
                            it.uri,
                            it.tags.contains("house")
                        )
                    }
                )
            }

            override fun onError(error: Error) {
                // The qualified this is needed because the listener's own onError would otherwise
                // shadow the constructor callback; NetworkError maps to Network, and any other
                // error maps to Other.
                this@YandexMapSuggestDelegate.onError(
                    when (error) {
                        is NetworkError -> YandexException.Network
                        else -> YandexException.Other
                    }
                )
            }
        }
}
