/*
 * Formats product prices into one-price or two-price view states. The public mapPriceViewState
 * sends goods with promo chip prices down the stamps path and all others down the plain path. Each
 * path computes a unit price or a line total and hands it to the private mapPriceViewState
 * overload, which picks TwoPrices or OnePrice. Every string goes through formatCost: a per-thread
 * number format, then the currency string, then an optional unit suffix. Line totals are passed no
 * unit name.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import com.lansatec.core.price.PriceFormatter
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.R
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import java.text.DecimalFormat

class PricesStateMapper(private val context: Context) {
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance.
     */
    private val priceFormatter = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue() = PriceFormatter.create()
    }

    fun mapSingleGoodPriceViewState(goods: Goods): GoodsPricesViewState {
        return mapPriceViewState(goods.prices.cost, goods.prices.costRegular, goods.getUnitName())
    }

    fun mapPriceViewState(
        goods: Goods,
        count: LocalGoods.GoodsCount?,
        chips: Int?
    ): GoodsPricesViewState {
        return if (goods.promoChipsPrices.isNotEmpty())
            mapPriceViewStateWithStamps(goods, count, chips)
        else
            mapPriceViewStateWithoutStamps(goods, count)
    }

    private fun mapPriceViewStateWithStamps(
        goods: Goods,
        count: LocalGoods.GoodsCount?,
        chips: Int?
    ): GoodsPricesViewState {
        // A chip count selects the price with exactly that many chips, or zero if none matches.
        // With no chips the regular quantum price is used, or zero if it is absent.
        val price = if (chips != null && chips != 0) {
            goods.promoChipsPrices.firstOrNull { it.chips == chips }?.price ?: BigDecimal.ZERO
        } else {
            goods.prices.quantumPriceRegular(goods.isWeight) ?: BigDecimal.ZERO
        }
        // The stamps path never passes a regular price, so it always yields OnePrice. An empty
        // cart shows the unit price with its unit, and a count of 3 at 50 shows 150 without a
        // unit.
        return if (count == null || count.count == 0)
            mapPriceViewState(price, null, goods.getUnitName())
        else mapPriceViewState(
            price.multiply(BigDecimal(count.count)),
            null,
            null
        )
    }

    private fun mapPriceViewStateWithoutStamps(goods: Goods, count: LocalGoods.GoodsCount?): GoodsPricesViewState {
        // Both the current and the regular price are multiplied by the count, so the crossed-out
        // total still matches the quantity.
        return if (count == null || count.count == 0)
            mapSingleGoodPriceViewState(goods)
        else
            mapPriceViewState(
                goods.prices.quantumPrice(goods.isWeight).multiply(BigDecimal(count.count)),
                goods.prices.quantumPriceRegular(goods.isWeight)?.multiply(BigDecimal(count.count)),
                null
            )
    }

    fun formatCost(cost: BigDecimal, unitName: String? = null): String {
        return requireNotNull(priceFormatter.get()).format(cost).let {
            formatCostFinally(it, unitName)
        }
    }

    private fun formatCostFinally(
        formattedCost: String,
        unitName: String?
    ): String {
        return context.getString(R.string.lp_core_goods_android_with_rubbles, formattedCost)
            .withUnitName(unitName)
    }

    private fun mapPriceViewState(
        cost: BigDecimal,
        regularCost: BigDecimal?,
        unitName: String?
    ): GoodsPricesViewState = when {
        // compareTo ignores scale, so 10.0 and 10.00 collapse into one price.
        regularCost != null && regularCost.compareTo(cost) != 0 ->
            GoodsPricesViewState.TwoPrices(
                formatCost(cost, unitName),
                formatCost(regularCost, unitName)
            )
        else ->
            GoodsPricesViewState.OnePrice(formatCost(cost, unitName))
    }

    private fun String.withUnitName(
        unitName: String?
    ): String {
        // Without a unit name the price text is returned unchanged.
        return if (unitName != null)
            context.getString(
                R.string.lp_core_goods_android_cost_with_unit,
                this,
                unitName
            )
        else
            this
    }
}
