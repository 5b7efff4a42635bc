/*
 * Draws a half-transparent overlay with a rounded clear window over whatever the target canvas
 * already holds. The overlay is built in its own offscreen bitmap first, so the CLEAR cut only
 * erases overlay pixels before the result is composited.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun drawImageWithHole(
    canvas: android.graphics.Canvas,
    width: Float,
    height: Float,
    scanAreaRect: RectF,
    cornerRadius: Float,
    color: Color = Color.Black,
) {
    // The sizes are truncated, so a width of 1080.7 gives a 1080-pixel bitmap.
    val offScreenBitmap =
        Bitmap.createBitmap(
            width.toInt(), // Ширина изображения
            height.toInt(), // Высота изображения
            Bitmap.Config.ARGB_8888,
        )
    offScreenBitmap.eraseColor(Color.Transparent.toArgb())

    val tempCanvas = android.graphics.Canvas(offScreenBitmap)

    val tempPaint =
        android.graphics.Paint().apply {
            this.color = Color.Transparent.toArgb()
            // CLEAR writes fully transparent pixels whatever the paint colour is.
            xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
        }
    tempCanvas.drawColor(color.copy(alpha = 0.5f).toArgb()) // Полупрозрачный фон (50% прозрачность)
    tempCanvas.drawRoundRect(
        scanAreaRect,
        cornerRadius,
        cornerRadius,
        tempPaint,
    ) // вырезаем прозрачную обл. сканирования

    // With default blending the cleared hole stays see-through and shows the content beneath.
    canvas.drawBitmap(offScreenBitmap, 0f, 0f, null)
}
