/*
 * Bundles category, subcategory, goods, banner, recipe and set values into one Parcelable value,
 * so they can be written into a Parcel and read back as a unit.
 */
package com.torletor.platform.goods.comments.all

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.cart.android.dto.LocalGoodsParcelable
import com.torletor.platform.goods.api.parcelable.GoodsParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentsAllArgumentsParcelable(
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val goods: GoodsParcelable,
    val localGoods: LocalGoodsParcelable,
    val previousSelectedStampsPerItem: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?

) : Parcelable
