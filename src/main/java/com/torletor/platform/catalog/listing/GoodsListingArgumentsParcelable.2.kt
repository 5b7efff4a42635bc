package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable

/**
 * Copies every field one-to-one; the nested analytics objects are converted only when present, so
 * null stays null.
 */
internal fun GoodsListingArguments.toParcelable() =
    GoodsListingArgumentsParcelable(
        appBarText = appBarText,
        parentId = parentId,
        goodsIds = goodsIds,
        exclusive = exclusive,
        trend = trend,
        novelty = novelty,
        categoryAnalytics = categoryAnalytics?.toParcelable(),
        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
        listingName = listingName,
    )

/**
 * Inverse of toParcelable, so a round trip returns equal arguments.
 */
internal fun GoodsListingArgumentsParcelable.toDomain() = GoodsListingArguments(
    appBarText = appBarText,
    parentId = parentId,
    goodsIds = goodsIds,
    exclusive = exclusive,
    trend = trend,
    novelty = novelty,
    categoryAnalytics = categoryAnalytics?.toDomain(),
    subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
    listingName = listingName,
)
