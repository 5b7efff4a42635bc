/*
 * View helpers: a click listener that disables the view for three seconds after each tap, and an
 * ARGB_8888 snapshot of the view.
 */
package ru.lorrator.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.setOneShotClickListener(onClick: (View) -> Unit) {
    setOnClickListener {
        isEnabled = false
        postDelayed({ isEnabled = true }, 3000)
        onClick(it)
    }
}

fun View.toBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
    draw(Canvas(it))
}
