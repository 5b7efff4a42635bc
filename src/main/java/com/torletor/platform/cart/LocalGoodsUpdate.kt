package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

/**
 * A copy of the map with the entry under [code] replaced by [updateLocalGoods] of it.
 */
internal fun Map<String, LocalGoods>.update(
    code: String,
    updateLocalGoods: (LocalGoods) -> LocalGoods
): Map<String, LocalGoods> = LocalGoodsUtilsKt.update(this, code, updateLocalGoods)
