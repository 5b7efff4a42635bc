/*
 * Cart permission flags together with an optional, nullable list of notices.
 */
package com.torletor.platform.cart.entity

data class CartNotices(val allowStart: Boolean, val allowCheck: Boolean,
                       val allowOrder: Boolean, val cartNoticeList : List<CartNotice>?)
