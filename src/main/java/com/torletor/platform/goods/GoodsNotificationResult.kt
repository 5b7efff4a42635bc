/*
 * Pairs a goods id with its subscription flag as one value.
 */
package com.torletor.platform.goods

data class GoodsNotificationResult(
    val goodsId: String,
    val isSubscribed: Boolean
)
