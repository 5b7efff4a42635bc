package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.entity.LocalGoods

fun LocalGoods.GoodsCount.toParcelable() = LocalGoodsParcelable.GoodsCountParcelable(
    count = count,
    minCount = minCount,
    maxCount = maxCount,
    step = step,
    weight = weight
)

fun LocalGoodsParcelable.GoodsCountParcelable.toDomain() = LocalGoods.GoodsCount(
    count = count,
    minCount = minCount,
    maxCount = maxCount,
    step = step,
    weight = weight
)

fun LocalGoods.GoodsNotify.toParcelable() = LocalGoodsParcelable.GoodsNotifyParcelable(
    isUserNotified = isUserNotified,
    isLoading = isLoading
)

fun LocalGoodsParcelable.GoodsNotifyParcelable.toDomain() = LocalGoods.GoodsNotify(
    isUserNotified = isUserNotified,
    isLoading = isLoading
)

fun LocalGoods.GoodsStamps.toParcelable() = LocalGoodsParcelable.GoodsStampsParcelable(
    stampsPerItem = stampsPerItem
)

fun LocalGoodsParcelable.GoodsStampsParcelable.toDomain() = LocalGoods.GoodsStamps(
    stampsPerItem = stampsPerItem
)

/**
 * Each nested part goes through its own mapper, so the whole goods state can be parcelled and
 * restored unchanged.
 */
fun LocalGoods.toParcelable() = LocalGoodsParcelable(
    goodsCount = goodsCount.toParcelable(),
    goodsNotify = goodsNotify.toParcelable(),
    goodsStamps = goodsStamps.toParcelable()
)

fun LocalGoodsParcelable.toDomain(): LocalGoods {
    return LocalGoods(
        goodsCount = goodsCount.toDomain(),
        goodsNotify = goodsNotify.toDomain(),
        goodsStamps = goodsStamps.toDomain()
    )
}
