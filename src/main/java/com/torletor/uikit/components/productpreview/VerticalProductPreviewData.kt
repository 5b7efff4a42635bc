package com.torletor.uikit.components.productpreview

import androidx.annotation.DrawableRes
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData

/**
 * What a vertical product card shows. Empty texts are not drawn; an empty goodsId makes the card
 * and its like ignore taps.
 */
data class VerticalProductPreviewData(
    val goodsId: String,
    val imageData: ImageData,
    val descriptionText: String = "",
    val labelText: String = "",
    val priceText: String = "",
    val discountedText: String = "",
    val weightingAndCostText: String = "",
    val rating: Float = 0f,
    val likeData: LikeData,
    val batteryState: BatteryButtons.BatteryState = BatteryButtons.BatteryState.Empty,
    val stampsData: StampsData = StampsData(),
    val boughtEarlier: Boolean = false,
    val isPartner: Boolean = false
) {
    /** The product picture: what Coil loads for it. */
    sealed class ImageData {
        abstract val data: Any?

        data class Url(val url: String?) : ImageData() {
            override val data: Any? get() = url
        }
    }

    /** The stamps chip: its text (empty: no chip) and its end icon. */
    data class StampsData(
        val stampsText: String = "",
        @DrawableRes val stampsIcon: Int? = null
    )
}
