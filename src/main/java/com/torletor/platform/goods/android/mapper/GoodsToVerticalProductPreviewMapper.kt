/*
 * Builds the data for a vertical product card from a product, its cart entry, the user's chip
 * balance and a restriction flag. The price, crossed-out price and line total switch between
 * regular prices and promo-chip prices. Chip pricing is used only when the product has promo chip
 * prices and isRestricted is false, and getCostWithStamps picks the chip price. getStampsData
 * decides both the stamps badge and whether the image label is hidden. The battery state comes
 * from GoodsCountToBatteryStateMapper, with isRestricted passed as hideMaxCount, and all money
 * text is formatted by PricesStateMapper.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.R
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.uikit.Theme
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import java.math.BigDecimal

class GoodsToVerticalProductPreviewMapper(
    private val context: Context,
    private val goodsCountToBatteryStateMapper: GoodsCountToBatteryStateMapper,
    private val pricesStateMapper: PricesStateMapper
) {

    fun map(
        goods: Goods,
        favoritesAnimationRequired: Boolean,
        localGoods: LocalGoods,
        chips: Int,
        isRestricted: Boolean
    ) = VerticalProductPreviewData(
        rating = goods.rating?.rate ?: 0f,
        likeData = LikeData(
            isLiked = goods.inFavorites,
            withAnimation = favoritesAnimationRequired
        ),
        labelText = when {
            // The image label is dropped whenever the stamps badge has text. getStampsData is
            // computed again further down for stampsData.
            getStampsData(goods, localGoods.goodsCount, chips, localGoods.goodsStamps).stampsText.isNotEmpty() -> null
            else -> goods.imageLabelText
        }.orEmpty(),
        priceText = pricesStateMapper.formatCost(
            getMainCost(
                goods = goods,
                count = localGoods.goodsCount,
                chips = chips,
                isRestricted = isRestricted,
                hasPromoChips = goods.promoChipsPrices.isNotEmpty(),
                stamps = localGoods.goodsStamps
            ),
            goods.getUnitName()
        ),
        discountedText = when {
            // The crossed-out price appears only for goods without promo chip prices. Because
            // hasPromoChips is false here, getMainCost returns prices.cost. compareTo ignores
            // scale, so a regular 10.0 against a cost of 10.00 shows no second price.
            goods.promoChipsPrices.isEmpty() &&
                goods.prices.costRegular != null &&
                goods.prices.costRegular?.compareTo(
                    getMainCost(
                        goods = goods,
                        count = localGoods.goodsCount,
                        chips = chips,
                        isRestricted = isRestricted,
                        hasPromoChips = false,
                        stamps = localGoods.goodsStamps
                    )
                ) != 0
            -> pricesStateMapper.formatCost(goods.prices.costRegular!!, goods.getUnitName())
            else -> ""
        },
        // The package (weight) and the line total share one line; an empty part is left out.
        weightingAndCostText = listOf(
            goods.pack.orEmpty(),
            costText(
                count = localGoods.goodsCount,
                goods = goods,
                isRestricted = isRestricted,
                hasPromoChips = goods.promoChipsPrices.isNotEmpty(),
                chips = chips,
                stamps = localGoods.goodsStamps
            )
        ).filter { it.isNotEmpty() }.joinToString(" "),
        descriptionText = goods.name,
        batteryState = goodsCountToBatteryStateMapper.map(goods, localGoods, false, isRestricted),
        imageData = VerticalProductPreviewData.ImageData.Url(goods.previewImageUrl),
        goodsId = goods.id,
        stampsData = getStampsData(goods, localGoods.goodsCount, chips, localGoods.goodsStamps),
        boughtEarlier = goods.isBoughtEarlier,
        isPartner = goods.isPartner == true
    )

    /**
     * On the chip route the order is chip price, then the regular cost, then zero. Every other
     * case uses the plain cost.
     */
    fun getMainCost(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        chips: Int,
        isRestricted: Boolean,
        hasPromoChips: Boolean,
        stamps: LocalGoods.GoodsStamps
    ): BigDecimal = if (!isRestricted && hasPromoChips) {
        getCostWithStamps(goods, count, chips, stamps)?.price ?: goods.prices.costRegular ?: BigDecimal.ZERO
    } else {
        goods.prices.cost
    }

    /**
     * The no-stamps state carries text but no icon, while getWithStampsState always sets the
     * stamps icon.
     */
    private fun getWithoutStampsState() =
        VerticalProductPreviewData.StampsData(
            stampsText = context.getString(R.string.lp_core_goods_android_without_stamps),
            stampsIcon = null
        )

    private fun getWithStampsState(text: String) = VerticalProductPreviewData.StampsData(
        stampsText = text,
        stampsIcon = Theme.drawables.stampsIcon
    )

    fun getStampsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        chips: Int,
        stamps: LocalGoods.GoodsStamps
    ): VerticalProductPreviewData.StampsData = when {
        // Goods without promo chip prices get an empty-text state that still has the icon, so the
        // label at the top is not hidden.
        goods.promoChipsPrices.isEmpty() -> {
            getWithStampsState(text = "")
        }
        // With items in the cart the badge shows the total stamps: 5 per item and 3 items give
        // "15". A zero stampsPerItem means no stamps are chosen.
        count.count > 0 -> {
            when {
                stamps.stampsPerItem != 0 ->
                    getWithStampsState(text = (stamps.stampsPerItem * count.count).toString())
                else ->
                    getWithoutStampsState()
            }
        }
        // With an empty cart and a chip balance, the badge shows the chip count of the cheapest
        // price the balance covers. For example, a balance of 10 against options of 20 chips and 8
        // chips shows "8".
        chips != 0 -> {
            val requiredPrice = goods.promoChipsPrices
                .sortedBy { it.price }
                .firstOrNull { it.chips <= chips }

            when {
                requiredPrice != null -> getWithStampsState(text = requiredPrice.chips.toString())
                else -> getWithoutStampsState()
            }
        }
        else -> getWithoutStampsState()
    }

    fun costText(
        count: LocalGoods.GoodsCount,
        goods: Goods,
        isRestricted: Boolean,
        hasPromoChips: Boolean,
        chips: Int,
        stamps: LocalGoods.GoodsStamps
    ): String {
        // The chip route multiplies the count by the matched chip price, or by the regular cost
        // (zero if absent) when no price matches. Other goods use the quantum price for their
        // weight mode.
        val total = when {
            !isRestricted && hasPromoChips -> {
                val costRegular = goods.prices.costRegular ?: BigDecimal.ZERO
                val price = getCostWithStamps(goods, count, chips, stamps)?.price ?: costRegular
                count.count.toBigDecimal().multiply(price)
            }
            else -> count.count.toBigDecimal().multiply(goods.prices.quantumPrice(goods.isWeight))
        }
        // A zero total, which includes an empty cart, gives an empty string, so the card line then
        // shows only the package.
        return when (total.compareTo(BigDecimal.ZERO)) {
            0 -> ""
            else -> pricesStateMapper.formatCost(total)
        }
    }

    // With nothing in the cart: the cheapest price reachable with the given chips;
    // otherwise the price matching the stamps chosen per item.
    fun getCostWithStamps(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        chips: Int,
        stamps: LocalGoods.GoodsStamps
    ) = when (count.count) {
        0 ->
            goods.promoChipsPrices
                .sortedBy { it.price }
                .firstOrNull { it.chips <= chips }
        else -> {
            // Returns null when no price needs exactly the chosen stamps, and callers then fall
            // back to the regular cost.
            goods.promoChipsPrices.firstOrNull {
                it.chips == stamps.stampsPerItem
            }
        }
    }
}
