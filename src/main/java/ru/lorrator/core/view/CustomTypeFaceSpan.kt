package ru.lorrator.core.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that draws its text in the given typeface and colour.
 */
class CustomTypeFaceSpan(family: String, private val typeface: Typeface, private val color: Int) :
    TypefaceSpan(family) {

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        // Keeps a style the typeface lacks by faking it, as TextView does.
        val missing = (paint.typeface?.style ?: 0) and typeface.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
        paint.color = color
    }
}
