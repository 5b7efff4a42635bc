/*
 * Holds one buffered cart change for a listing item, together with the banner, recipe, set and
 * position context that is logged with it.
 */
package ru.torletor.lentochka.presentation.goodslist.listing

import ru.lorrator.entity.pojo.GoodsItem

/**
 * goodsItemId is the lookup key; the other fields are mutable so one entry can be updated in
 * place.
 */
data class GoodsItemForCart(val goodsItemId: String? = null, var source: String = "unknown",
                       var count: Int = 0, var oldCount: Int = 0,
                       var item: GoodsItem? = null,
                       var bannerId: String? = null, var bannerName: String? = null, var bannerPlace: String? = null,
                       var bannerNumber: Int? = null,
                       var recipeId: String? = null, var recipeName: String? = null, var position: Int = 0,
                       var setId: String? = null, var chips: Int = 0)
