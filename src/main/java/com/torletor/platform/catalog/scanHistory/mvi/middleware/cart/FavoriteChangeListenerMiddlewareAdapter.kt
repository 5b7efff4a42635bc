/*
 * Connects scan history to the shared favorites listener middleware, turning each result it passes
 * in into ScanHistoryEffect.Favorites.OnResult.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteChangeListenerMiddlewareAdapter :
    FavoriteChangeListenerMiddleware.Adapter<ScanHistoryEffect>({ ScanHistoryEffect.Favorites.OnResult(it) })
