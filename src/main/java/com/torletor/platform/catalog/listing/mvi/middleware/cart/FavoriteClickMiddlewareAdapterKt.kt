/*
 * Finds the clicked goods by id among the loaded items; gives null if items are null or nothing
 * matches, and the first match wins.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Goods

internal fun GoodsListingState.getGoods(
    click: GoodsListingEffect.Favorites.OnClick
): Goods? =
    goodsItemsState.items?.firstOrNull { item ->
        item.goods.id == click.goodsId
    }?.goods
