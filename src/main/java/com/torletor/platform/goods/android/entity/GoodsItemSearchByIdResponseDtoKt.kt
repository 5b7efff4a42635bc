/*
 * Turns a search-by-id cart entry into the domain CartListItem, copying only its delivery store
 * title.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.CartListItem

internal fun GoodsItemSearchByIdResponseDto.GoodsItemSearchByIdBodyResponseDto.CartListItemDto.toDomain() =
    CartListItem(
        deliveryStoreTitle = deliveryStoreTitle
    )
