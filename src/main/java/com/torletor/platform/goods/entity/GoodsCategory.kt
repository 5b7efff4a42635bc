/*
 * Describes one goods category, linked to its parent by parentId, with its level, images and
 * content flags.
 */
package com.torletor.platform.goods.entity

data class GoodsCategory(
    val id: String,
    val name: String,
    val parentId: String,
    val level: Long,
    val imageUrl: String?,
    val newImageUrl: String?,
    val hasChildren: Long?,
    val hasGoods: Long?,
    val hasAlcohol: Boolean?,
    val showAlcoholNotDelivered: Boolean?,
    val hasTobacco: Boolean?
)
