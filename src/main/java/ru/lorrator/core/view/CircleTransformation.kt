/*
 * Picasso transformation that cuts the centred square out of a bitmap. It paints that square
 * through a bitmap shader as a filled circle on a new transparent ARGB bitmap, then recycles the
 * inputs.
 */
package ru.lorrator.core.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the centre square of an image to a circle.
 */
class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val squared = Bitmap.createBitmap(
            source, (source.width - size) / 2, (source.height - size) / 2, size, size
        )
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        // createBitmap can return the source itself when the square is the whole image, so the
        // crop is recycled only when it is a separate bitmap.
        if (squared != source) squared.recycle()
        source.recycle()
        return output
    }

    override fun key(): String = "circle"
}
