/*
 * Finds the goods a favorite click refers to by matching its goodsId against the loaded items and
 * taking the first match.
 */
@file:JvmName("FavoriteClickMiddlewareAdapterKt")

package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.entity.Goods

fun ScanHistoryState.getGoods(click: ScanHistoryEffect.Favorites.OnClick): Goods? {
    // Returns null both when items are not loaded yet and when no item has the clicked id.
    return goodsItemsState.items?.firstOrNull { item ->
        item.goods.id == click.goodsId
    }?.goods
}
