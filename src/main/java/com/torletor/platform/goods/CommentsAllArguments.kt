/*
 * Immutable holder that groups a Goods and its LocalGoods with optional category, subcategory,
 * banner, recipe and set context, plus a previous stamps-per-item count; as a data class it gets
 * equals, hashCode, copy and componentN.
 */
package com.torletor.platform.goods

import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods

data class CommentsAllArguments(
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val goods: Goods,
    val localGoods: LocalGoods,
    val previousSelectedStampsPerItem: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?
)
