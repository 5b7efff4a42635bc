/*
 * Models a receive-method zone, with helpers that find the selected zone in a list and set which
 * zone is selected.
 */
package com.torletor.platform.receivemethod.entity

data class ReceiveMethodZone(
    val id: Int,
    val name: String,
    val time: String,
    val description: String,
    val isSelected: Boolean,
    val isActive: Boolean,
    val type: String,
    val store: Store,
    val icon: String?,
    val infoModalTitle: String?,
    val infoModalText: String?
)

/**
 * If the selected zone is inactive, this falls back to the first other active zone. For example,
 * zones 1 (selected, inactive), 2 (inactive) and 3 (active) give 3, and if no zone matches the
 * result is null.
 */
fun List<ReceiveMethodZone>?.selectedZoneId(): Int? {
    if (this == null) {
        return null
    }

    val currentSelectedZone = firstOrNull { it.isSelected }
    return if (currentSelectedZone != null && !currentSelectedZone.isActive) {
        firstOrNull { it.isActive && it.id != currentSelectedZone.id }?.id
    } else {
        currentSelectedZone?.id
    }
}

/**
 * A null id or list returns the input as it is; otherwise an id that matches no zone leaves every
 * zone unselected.
 */
fun List<ReceiveMethodZone>?.selectZone(zoneId: Int?): List<ReceiveMethodZone>? {
    if (zoneId == null || this == null) {
        return this
    }

    return map {
        it.copy(
            isSelected = zoneId == it.id
        )
    }
}
