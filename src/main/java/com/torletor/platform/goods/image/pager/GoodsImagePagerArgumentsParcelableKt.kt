/*
 * Converts between the domain arguments and their parcelable form, copying both fields unchanged
 * in each direction.
 */
@file:JvmName("GoodsImagePagerArgumentsParcelableKt")

package com.torletor.platform.goods.image.pager

fun GoodsImagePagerArguments.toParcelable() =
    GoodsImagePagerArgumentsParcelable(
        imageUrls = imageUrls,
        initialPageIndex = initialPageIndex
    )

fun GoodsImagePagerArgumentsParcelable.toDomain() =
    GoodsImagePagerArguments(
        imageUrls = imageUrls,
        initialPageIndex = initialPageIndex
    )
