/*
 * Draws a fixed row of star drawables for a rating held in half steps and, when set up as an
 * input, turns touches into whole-star ratings. The rating setter clamps and rounds every value
 * and then redraws. onMeasure sizes the view for maxCount stars, and onDraw picks a full, half or
 * empty drawable for each star. onTouchEvent maps the touch x to a star and calls the listener
 * when the rating changes.
 */
package ru.lorrator.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import kotlin.math.floor
import ru.lorrator.core.R

/**
 * A row of max_count stars showing a rating in half steps. Unless it is an indicator, a tap or a
 * drag sets the rating to the star under the finger and tells the listener.
 */
class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Any of the three can be null if neither the attribute nor the fallback resource yields a
     * drawable; onDraw then skips those stars.
     */
    private val drawableEmpty: Drawable?
    private val drawableFilled: Drawable?
    private val drawableHalf: Drawable?
    private val drawableMargin: Int
    private val drawableSize: Int
    private val maxCount: Int
    var isIndicator: Boolean

    private var listener: ((RatingView, Double) -> Unit)? = null

    /** The shown rating, kept within 0..max_count and rounded to half a star. */
    var rating: Double = 0.0
        set(value) {
            // Clamps the value, then rounds twice the value: 3.3 gives 6.6, which rounds to 7, so
            // the rating is 3.5; 3.2 gives 3.0; 7 with five stars gives 5.0.
            field = (Math.round(value.coerceIn(0.0, maxCount.toDouble()) * 2) / 2.0)
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingView, defStyleAttr, 0)
        drawableEmpty = a.getDrawable(R.styleable.RatingView_drawable_empty)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_star_empty)
        drawableFilled = a.getDrawable(R.styleable.RatingView_drawable_filled)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_star_selected)
        drawableHalf = a.getDrawable(R.styleable.RatingView_drawable_half)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_star_half)
        val density = resources.displayMetrics.density
        drawableMargin = a.getDimensionPixelSize(R.styleable.RatingView_drawable_margin, (4 * density).toInt())
        drawableSize = a.getDimensionPixelSize(R.styleable.RatingView_drawable_size, (16 * density).toInt())
        // Defaults to indicator, so the view is read-only unless XML turns this off.
        isIndicator = a.getBoolean(R.styleable.RatingView_is_indicator, true)
        maxCount = a.getInt(R.styleable.RatingView_max_count, 5)
        // Must come after maxCount is read, because the setter clamps to it.
        rating = a.getFloat(R.styleable.RatingView_rating, 0f).toDouble()
        a.recycle()
    }

    fun setOnRatingChangedListener(listener: ((RatingView, Double) -> Unit)?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: five 16 px stars with 4 px margins need 5*16 + 4*4 = 96 px plus padding;
        // resolveSize then fits this to the parent's spec.
        val width = paddingLeft + paddingRight + maxCount * drawableSize + (maxCount - 1) * drawableMargin
        val height = paddingTop + paddingBottom + drawableSize
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (index in 0 until maxCount) {
            val drawable = when {
                // Example: a rating of 3.5 draws stars 0 to 2 full, star 3 half (3.5 is above 3
                // but below 4) and star 4 empty.
                rating >= index + 1 -> drawableFilled
                rating > index -> drawableHalf
                else -> drawableEmpty
            } ?: continue
            // Star i starts i steps of size plus margin to the right of the left padding.
            val left = paddingLeft + index * (drawableSize + drawableMargin)
            drawable.setBounds(left, paddingTop, left + drawableSize, paddingTop + drawableSize)
            drawable.draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass to the parent while the view is read-only or disabled.
        if (isIndicator || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val step = (drawableSize + drawableMargin).toFloat()
                // Each star owns one step of size plus margin, so with 20 px steps, x = 45 past
                // the padding gives ceil(2.25) = 3 stars. The clamp makes touches left of the
                // first star give 1 and touches past the last give maxCount, so a touch never sets
                // 0.
                val touched = ceil((event.x - paddingLeft) / step).toDouble().coerceIn(1.0, maxCount.toDouble())
                // The listener runs only when the star count changes, not on every move event.
                if (touched != rating) {
                    rating = floor(touched)
                    listener?.invoke(this, rating)
                }
                // Reports a click at the end of the gesture so that click listeners and
                // accessibility services see it.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        // Consumes the gesture so that move and up events keep arriving.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
