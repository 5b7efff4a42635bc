/*
 * Maps a history DTO to ScanHistoryItem and parses created into a Date.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.torletor.platform.goods.entity.ScanHistoryItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun ScanHistoryItemDto.toDomain(): ScanHistoryItem {
    return ScanHistoryItem(
        id = id,
        created = created.toDate(),
        goodsItemId = goodsItemId
    )
}

internal fun String.toDate(): Date? {
    // Each call makes a new formatter because SimpleDateFormat is not thread-safe; parsing uses
    // the default time zone, and text that cannot be parsed throws ParseException.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return formatter.parse(this)
}
