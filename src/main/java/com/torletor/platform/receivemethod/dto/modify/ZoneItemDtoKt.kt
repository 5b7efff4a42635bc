@file:JvmName("ZoneItemDtoKt")

package com.torletor.platform.receivemethod.dto.modify

import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.Store

/**
 * Arguments are positional, so their order must match the ReceiveMethodZone constructor:
 * timeDisplay comes before description, and isSelected before isActive.
 */
internal fun ZoneItemDto.toDomain(): ReceiveMethodZone = ReceiveMethodZone(
    id,
    name,
    timeDisplay,
    description,
    isSelected,
    isActive,
    type,
    store.toDomain(),
    icon,
    infoModalTitle,
    infoModalText
)

internal fun StoreDto.toDomain(): Store = Store(
    storeId,
    storeAlias
)
