/*
 * Pairs a Goods item with a flag saying whether the favorites animation should play.
 */
package com.torletor.platform.favorites

import com.torletor.platform.goods.entity.Goods

data class GoodsWithAnimation(
    val favoritesAnimationRequired: Boolean,
    val goods: Goods
)
