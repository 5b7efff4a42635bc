/*
 * Turns a callback-based suggestion lookup into a suspend call that runs on the main dispatcher
 * and ends when the delegate reports a result or an error.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.platform.receivemethod.map.delegates.YandexMapSuggestDelegate
import com.torletor.platform.useraddress.data.LatLng
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class SuggestionsRepositoryImpl(
    private val dispatchers: AppDispatchers
) : SuggestionsRepository {

    override suspend fun loadSuggestions(
        query: String,
        userLocation: LatLng,
        visibleRect: LatLngRect
    ): List<Suggestion> = withContext(dispatchers.main) {
        // Suspends until the delegate calls one of its two callbacks; resuming this continuation a
        // second time would throw.
        suspendCancellableCoroutine { continuation ->
            val delegate = YandexMapSuggestDelegate(
                continuation::resume,
                continuation::resumeWithException
            ).apply {
                // The load starts before the cancellation handler is registered.
                loadAddresses(query, userLocation, visibleRect)
            }
            // If the coroutine was already cancelled, this handler runs at once, so the delegate
            // is still reset.
            continuation.invokeOnCancellation { delegate.reset() }
        }
    }
}
