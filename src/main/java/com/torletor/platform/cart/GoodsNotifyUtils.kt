/*
 * Extension functions that return the map with one entry's notify state changed: whether the user
 * is notified, and whether loading is in progress. Both copy the entry's GoodsNotify through
 * update.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

object GoodsNotifyUtils {

    fun Map<String, LocalGoods>.notify(key: String, isNotified: Boolean) =
        updateGoodsNotify(key) {
            it.copy(isUserNotified = isNotified)
        }

    fun Map<String, LocalGoods>.notifyLoading(key: String, isLoading: Boolean) =
        updateGoodsNotify(key) {
            it.copy(isLoading = isLoading)
        }

    private fun Map<String, LocalGoods>.updateGoodsNotify(
        key: String,
        change: (LocalGoods.GoodsNotify) -> LocalGoods.GoodsNotify
    ) = update(key) {
        it.copy(goodsNotify = change(it.goodsNotify))
    }
}
