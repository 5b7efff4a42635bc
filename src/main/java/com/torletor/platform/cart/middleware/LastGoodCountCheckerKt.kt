/*
 * Reduces a LocalGoods to the bare count that LastGoodCountChecker compares with zero.
 */
@file:JvmName("LastGoodCountCheckerKt")

package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.entity.LocalGoods

fun LocalGoods.toShortLocalGoods(): LastGoodCountChecker.ShortLocalGoods {
    return LastGoodCountChecker.ShortLocalGoods(this.goodsCount.count)
}
