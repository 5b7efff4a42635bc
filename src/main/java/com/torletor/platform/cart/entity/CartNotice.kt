/*
 * Single cart notice, whose optional data carries the amounts it refers to.
 */
package com.torletor.platform.cart.entity

data class CartNotice(
    val id: String, val exceptionClass: String,
    val description: String, val typeId: Int,
    val data: CartNoticeData?
)
