package com.torletor.platform.cart.android.dto

import android.os.Parcelable
import com.torletor.platform.cart.entity.LocalGoods
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The cart state of one goods (count limits, stock notification, applied stamps) in a form that
 * screen arguments can carry.
 */
@Parcelize
data class LocalGoodsParcelable(
    val goodsCount: GoodsCountParcelable,
    val goodsNotify: GoodsNotifyParcelable,
    val goodsStamps: GoodsStampsParcelable
) : Parcelable {

    /**
     * minCount and maxCount stay nullable in both directions, so a missing limit survives the
     * round trip as null rather than as a number.
     */
    @Parcelize
    data class GoodsCountParcelable(
        val count: Int,
        val minCount: Int?,
        val maxCount: Int?,
        val step: Int,
        val weight: BigDecimal
    ) : Parcelable

    /**
     * The isLoading flag is carried as it stands, so a copy made mid-request still reads as
     * loading after it is restored.
     */
    @Parcelize
    data class GoodsNotifyParcelable(
        val isUserNotified: Boolean,
        val isLoading: Boolean
    ) : Parcelable

    @Parcelize
    data class GoodsStampsParcelable(
        val stampsPerItem: Int
    ) : Parcelable
}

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
 * Each part is converted independently, and none depends on another's result.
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
