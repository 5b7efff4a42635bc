/*
 * Plugs scan history into the shared cart listener middleware, wrapping the cart results it
 * reports in ScanHistoryEffect.GoodsOperationResult.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState

val cartListenerMiddlewareAdapter =
    CartListenerMiddleware.Adapter<ScanHistoryEffect, ScanHistoryState>(ScanHistoryEffect::GoodsOperationResult)
