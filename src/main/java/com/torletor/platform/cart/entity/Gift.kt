/*
 * Holds one promotional gift's display and promotion fields as an immutable value with generated
 * equality and copy.
 */
package com.torletor.platform.cart.entity

data class Gift(
    val promoactionId: Int,
    val id: String,
    val freeDelivery: Boolean,
    val showInSmallCart: Boolean,
    val textHead: String,
    val description: String,
    val name: String,
    val slug: String,
    val goodsCategoryId: String,
    val imageUrl: String,
)
