/*
 * Turns a delivery zone's stroke or area color string, plus the alpha fraction that goes with it,
 * into one packed ARGB int. ColorType picks both the color and the alpha.
 */
package com.torletor.platform.receivemethod.map.delegates

import android.graphics.Color
import com.torletor.platform.receivemethod.map.ColorfulDeliveryZone

fun ColorfulDeliveryZone.deliveryZoneArgbColor(colorType: ColorType): Int {
    val colorString = when (colorType) {
        ColorType.STROKE -> strokeColor
        ColorType.AREA -> this.color
    }
    // Alpha is a fraction that is scaled by 256 below, so 0.5 gives 128.
    val alpha = when (colorType) {
        ColorType.STROKE -> strokeAlpha
        ColorType.AREA -> fillAlpha
    }
    val color = Color.parseColor(colorString)
    // alpha 1.0 would give 256, which overflows the alpha byte
    return Color.argb((alpha * 256).toInt().coerceAtMost(255), Color.red(color), Color.green(color), Color.blue(color))
}
