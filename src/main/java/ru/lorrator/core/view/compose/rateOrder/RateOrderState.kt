/*
 * Holds the preformatted strings, image URLs and sizes that RateOrderDialog displays.
 */
package ru.lorrator.core.view.compose.rateOrder

import androidx.annotation.StringRes

data class RateOrderState(
    val orderGoodItemsUrlList: List<String>,
    val date: String,
    val goodsCount: String,
    val paySum: String,
    val fullSize: Int,
    @StringRes val textRes: Int
)
