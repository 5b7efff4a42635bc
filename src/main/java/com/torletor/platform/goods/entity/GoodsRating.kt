/*
 * Pairs a goods item's rate with its vote count.
 */
package com.torletor.platform.goods.entity

data class GoodsRating(
    val rate: Float,
    val votes: Int
)
