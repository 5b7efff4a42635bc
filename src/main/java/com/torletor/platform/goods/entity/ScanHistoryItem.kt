/*
 * Records one scan history entry with its creation time and goods id.
 */
package com.torletor.platform.goods.entity

import java.util.Date

data class ScanHistoryItem(
    val id: String,
    val created: Date?,
    val goodsItemId: String?
) {
    companion object {
        /**
         * Empty-id placeholder whose Date is fixed once.
         */
        val EMPTY = ScanHistoryItem("", Date(), null)
    }
}
