package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Листенеры превью товара
 */
@Immutable
class ProductPreviewListeners(
    val onPreviewClickListener: (productId: String) -> Unit,
    val onLikeClick: (productId: String) -> Unit,
    val waresBatteryListeners: (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners,
    val outOfStockBatteryListeners: (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners,
    val onAnimationEnded: (productId: String, liked: Boolean) -> Unit,
)
