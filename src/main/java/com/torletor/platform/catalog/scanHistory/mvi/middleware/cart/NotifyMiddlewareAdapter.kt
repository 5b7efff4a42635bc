package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Accepts only CartItemNotify effects carrying a Start notify effect; the cast in the goods id lookup
 * relies on that match. The goods notify lookup throws IllegalArgumentException when the goods id is
 * missing from localGoods.
 */
class NotifyMiddlewareAdapter(
    private val router: Router
) : NotifyMiddleware.Adapter<ScanHistoryEffect, ScanHistoryState>(
    effectFilter = { effect ->
        effect is ScanHistoryEffect.CartItemNotify &&
                effect.notifyEffect is GoodsItemNotifyEffect.Start
    },
    goodsId = { _, effect ->
        (effect as ScanHistoryEffect.CartItemNotify).notifyEffect.goodsId
    },
    goodsNotify = { state, goodsId ->
        (state.goodsItemsState.localGoods[goodsId]
            ?: throw IllegalArgumentException("There are no good counts with id = $goodsId")).goodsNotify
    },
    // Waits for the first known authorization status
    isAuthorized = { scanHistoryStateFlow ->
        scanHistoryStateFlow.filter { it.isAuthorized != null }.first().isAuthorized == true
    },
    mapNotifyEffect = { effect -> ScanHistoryEffect.CartItemNotify(effect) }
) {

    override fun navigateToAuthEnterPhone() {
        // SUBSCRIBE marks subscription as the source of the phone-entry screen.
        router.navigate(CatalogNavigationCommand.OpenAuthEnterPhone(source = EnterPhoneSource.SUBSCRIBE))
    }

    // Notify changes are not logged for scan history.
    override fun logNotify(goodsId: String, notify: Boolean) = Unit
}
