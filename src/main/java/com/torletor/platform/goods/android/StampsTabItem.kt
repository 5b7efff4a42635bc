/*
 * Holds one stamps tab's display text, stamp count and icon flag.
 */
package com.torletor.platform.goods.android

data class StampsTabItem(
    val count: String,
    val price: String,
    val stampsPerItem: Int,
    val hasStampsImage: Boolean,
)
