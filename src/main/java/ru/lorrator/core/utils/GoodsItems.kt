/*
 * Extensions on GoodsItem for line prices, the sale limit text and the chip options. Weight goods
 * (isWeight) scale every quantity by netWeight, and the chip list holds the promoChipsPrices
 * entries followed by one no-chip option.
 */
package ru.lorrator.core.utils

import java.math.BigDecimal

import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils

/**
 * For weight goods the price covers count times netWeight: price 100, inCartCount 2 and netWeight
 * 0.5 give 100.0 before AppUtils.getPrice formats it.
 */
fun GoodsItem.getTotalPrice(priceOverride: Double = price): String {
    val formattedPrice =
        if (isWeight) priceOverride * (inCartCount * netWeight) else priceOverride * inCartCount
    return AppUtils.getPrice(formattedPrice, "")
}

fun GoodsItem.getPriceWithNetWeight(priceOverride: Double = price): BigDecimal {
    val formattedPrice = if (isWeight) priceOverride * netWeight else priceOverride
    return BigDecimal(formattedPrice)
}

/**
 * Weight goods show the limit as a weight followed by minUnitName, while others show the bare
 * maxSaleQuantity.
 */
fun GoodsItem.getMaxCount(): String {
    return if (isWeight) {
        val calculateWeight = AppUtils.getNetWeight(maxSaleQuantity * netWeight)
        String.format(
            "%s %s",
            calculateWeight,
            minUnitName
        )
    } else {
        maxSaleQuantity.toString()
    }
}

fun GoodsItem.getChips(maxChips: Int): List<Chip> {
    val hasChips = inCartCount > 0
    val chipsList = mutableListOf<Chip>()
    promoChipsPrices?.forEach { item ->
        val selected = item.chips == chipsPerItem
        // While the cart is empty, a chip is active if its count fits within maxChips; once the
        // item is in the cart, only the selected chip stays active.
        chipsList.add(
            Chip(
                chipCount = item.chips,
                money = item.getPriceWithPennies(),
                isSelected = selected,
                isActive = (!hasChips && item.chips <= maxChips) || selected
            )
        )
    }
    // Вариант без фишек добавляется в список вручную
    chipsList += Chip(
        chipCount = 0,
        money = price,
        isSelected = chipsPerItem == 0,
        isActive = inCartCount >= 0 && chipsPerItem == 0 || inCartCount == 0 && chipsPerItem != 0,
        isWithoutChip = true
    )
    return chipsList
}
