/*
 * Pairs a store's numeric id with its string alias.
 */
package com.torletor.platform.receivemethod.entity

data class Store(
    val storeId: Int,
    val storeAlias: String
)
