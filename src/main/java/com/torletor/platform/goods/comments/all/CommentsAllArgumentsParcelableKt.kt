package com.torletor.platform.goods.comments.all

import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.android.dto.toParcelable
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.api.parcelable.toParcelable

/**
 * Only goods and localGoods go through their own converters; the other fields pass as they are,
 * and a null stays null.
 */
fun CommentsAllArguments.toParcelable() =
    CommentsAllArgumentsParcelable(
        category = category,
        categoryId = categoryId,
        subcategory = subcategory,
        subcategoryId = subcategoryId,
        goods = goods.toParcelable(),
        localGoods = localGoods.toParcelable(),
        previousSelectedStampsPerItem = previousSelectedStampsPerItem,
        bannerId = bannerId,
        bannerName = bannerName,
        bannerNumber = bannerNumber,
        bannerPlace = bannerPlace,
        recipeId = recipeId,
        recipeName = recipeName,
        setId = setId
    )

/**
 * The reverse of toParcelable: a round trip rebuilds equal arguments only if the nested goods and
 * localGoods converters are exact inverses.
 */
fun CommentsAllArgumentsParcelable.toDomain() = CommentsAllArguments(
    category = category,
    categoryId = categoryId,
    subcategory = subcategory,
    subcategoryId = subcategoryId,
    goods = goods.toDomain(),
    localGoods = localGoods.toDomain(),
    previousSelectedStampsPerItem = previousSelectedStampsPerItem,
    bannerId = bannerId,
    bannerName = bannerName,
    bannerNumber = bannerNumber,
    bannerPlace = bannerPlace,
    recipeId = recipeId,
    recipeName = recipeName,
    setId = setId
)
