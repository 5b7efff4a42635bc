@file:JvmName("GoodsDetailsArgumentsParcelableKt")

package com.torletor.platform.goods.details

import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.android.dto.toParcelable
import com.torletor.platform.goods.GoodsDetailsArguments

/**
 * Builds the form that writeToParcel stores. Keys are kept, each value is converted, and an empty
 * map stays empty.
 */
internal fun GoodsDetailsArguments.toParcelable(): GoodsDetailsArgumentsParcelable =
    GoodsDetailsArgumentsParcelable(
        goodsId = goodsId,
        category = category,
        categoryId = categoryId,
        subcategory = subcategory,
        subcategoryId = subcategoryId,
        productPageSource = productPageSource,
        itemName = itemName,
        itemPrice = itemPrice,
        itemRating = itemRating,
        sourcePosition = sourcePosition,
        reviewsAmount = reviewsAmount,
        bannerId = bannerId,
        bannerName = bannerName,
        bannerNumber = bannerNumber,
        bannerPlace = bannerPlace,
        allPreviousLocalGoods = allPreviousLocalGoods.mapValues { (_, localGoods) -> localGoods.toParcelable() },
        recipeId = recipeId,
        recipeName = recipeName,
        setId = setId,
        hasStamps = hasStamps,
        initialSnackbarThrowable = initialSnackbarThrowable
    )

/**
 * The inverse of toParcelable, so a field added to the arguments must be added to both functions
 * and to the parcel read and write order.
 */
internal fun GoodsDetailsArgumentsParcelable.toDomain(): GoodsDetailsArguments =
    GoodsDetailsArguments(
        goodsId = goodsId,
        category = category,
        categoryId = categoryId,
        subcategory = subcategory,
        subcategoryId = subcategoryId,
        productPageSource = productPageSource,
        itemName = itemName,
        itemPrice = itemPrice,
        itemRating = itemRating,
        reviewsAmount = reviewsAmount,
        sourcePosition = sourcePosition,
        bannerId = bannerId,
        bannerName = bannerName,
        bannerNumber = bannerNumber,
        bannerPlace = bannerPlace,
        allPreviousLocalGoods = allPreviousLocalGoods.mapValues { (_, localGoods) -> localGoods.toDomain() },
        recipeId = recipeId,
        recipeName = recipeName,
        setId = setId,
        hasStamps = hasStamps,
        initialSnackbarThrowable = initialSnackbarThrowable
    )
