/*
 * Turns a product and its cart entry into the state of the battery (add/remove) control. map
 * chooses the case: when the product is in stock it builds a Primary state through mapPrimary.
 * Otherwise it builds a Secondary loading or notification-bell state from the notify flags.
 * chooseUnit turns a count into "amount unit" text, and both the count text and the limit text use
 * it. The context is used only to read string resources.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import com.lansatec.core.price.PriceFormatter
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.R
import com.torletor.platform.goods.entity.Goods
import com.torletor.uikit.components.BatteryButtons
import java.math.BigDecimal

class GoodsCountToBatteryStateMapper(private val context: Context) {
    private val countFormatter = PriceFormatter.create("0.##")

    fun map(
        goods: Goods,
        localGoods: LocalGoods,
        isReturn: Boolean,
        hideMaxCount: Boolean
    ) = when {
        // Stock is checked first, so an in-stock product never shows the notification states, even
        // while a notify request is loading.
        goods.inDepoCount > 0 -> mapPrimary(
            count = localGoods.goodsCount,
            unitName = goods.getUnitName(),
            isReturn = isReturn,
            hasPromoChips = goods.promoChipsPrices.isNotEmpty(),
            hideMaxCount = hideMaxCount
        )
        // For out-of-stock goods a pending request wins over the bell, and the bell is active only
        // while the user has not yet been notified.
        localGoods.goodsNotify.isLoading -> BatteryButtons.BatteryState.Secondary.Loading
        else -> BatteryButtons.BatteryState.Secondary.NotificationIcon(
            active = !localGoods.goodsNotify.isUserNotified
        )
    }

    private fun mapPrimary(
        count: LocalGoods.GoodsCount,
        unitName: String?,
        isReturn: Boolean,
        hasPromoChips: Boolean,
        hideMaxCount: Boolean
    ) = BatteryButtons.BatteryState.Primary(
        isBatteryActive = count.count != 0,
        batteryText = when {
            // Return mode overrides every other caption.
            isReturn -> context.getString(R.string.lp_core_goods_android_return_goods)
            // The stamps caption shows only when the product has promo chip prices, none of it is
            // in the cart, and the max count is not hidden.
            !hideMaxCount && hasPromoChips && count.count == 0 -> context.getString(R.string.lp_core_goods_android_buy_for_stamps)
            else -> context.getString(R.string.lp_core_goods_android_add_to_cart)
        },
        countText = chooseUnit(
            count = count.count,
            weight = count.weight,
            unitName = unitName
        ),
        limitText = when {
            // Promo-chip goods get no limit text; otherwise a null maxCount still fills the format
            // with an empty argument.
            hasPromoChips -> ""
            else -> context.getString(
                R.string.lp_core_goods_android_to_format,
                count.maxCount?.let { chooseUnit(it, count.weight, unitName) } ?: ""
            )
        },
        decreaseActive = true,
        increaseActive = count.canIncrease,
    )

    /**
     * The shown amount is weight times count: weight 0.5 and count 3 give 1.5. A null unitName
     * falls back to the generic item string.
     */
    private fun chooseUnit(count: Int, weight: BigDecimal, unitName: String?): String {
        val formattedCount = countFormatter.format(weight * BigDecimal(count))
        val unit = unitName ?: context.getString(R.string.lp_core_goods_android_item)
        return context.getString(
            R.string.lp_core_goods_android_units_short,
            formattedCount,
            unit
        )
    }
}
