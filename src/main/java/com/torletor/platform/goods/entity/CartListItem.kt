/*
 * Holds a cart entry's delivery store title, which can be null.
 */
package com.torletor.platform.goods.entity

data class CartListItem(
    val deliveryStoreTitle: String?
)
