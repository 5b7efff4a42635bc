/*
 * Plugs scan history into the shared ListenNotifyResultMiddleware, using CartItemNotify's
 * constructor to map a notify result into a scan-history effect.
 */
@file:JvmName("ListenNotifyResultMiddlewareAdapterKt")

package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect

val listenNotifyResultMiddlewareAdapter: ListenNotifyResultMiddleware.Adapter<ScanHistoryEffect> =
    ListenNotifyResultMiddleware.Adapter(
        mapNotifyEffect = ScanHistoryEffect::CartItemNotify
    )
