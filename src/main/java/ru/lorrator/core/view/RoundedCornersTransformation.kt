/*
 * Implements Picasso's Transformation. transform draws the source through a bitmap shader as a
 * rounded rectangle onto a new bitmap, and key names the result in Picasso's cache.
 */
package ru.lorrator.core.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of an image by radius pixels, leaving margin
 * pixels of transparent border around it.
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // A new bitmap starts transparent, so the margin and the cut-off corners stay clear.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // Example: a 100×100 source with margin 4 is drawn from 4 to 96 on each axis.
        val rect = RectF(
            margin.toFloat(), margin.toFloat(),
            (source.width - margin).toFloat(), (source.height - margin).toFloat()
        )
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // Picasso requires the source to be recycled when a different bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Includes both values so that different settings are cached apart.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
