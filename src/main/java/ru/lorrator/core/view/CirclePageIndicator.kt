/*
 * Draws page dots for a ViewPager2. setViewPager registers a callback that stores the selected
 * position and redraws. pageCount takes setCount first, then the adapter's item count, then zero.
 * onMeasure sizes the view to fit every dot and its stroke. onDraw lays the dots out from the
 * left, or centred, and then draws the filled current dot over them.
 */
package ru.lorrator.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import ru.lorrator.core.R

/**
 * A row of dots, one per page, with the dot of the current page filled. The count is the pager's
 * page count unless setCount gives another (a pager that repeats its pages shows the page modulo
 * the count).
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.vpiCirclePageIndicatorStyle
) : View(context, attrs, defStyleAttr) {

    private val radius: Float
    private val gap: Float
    private val centered: Boolean
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var viewPager: ViewPager2? = null
    private var count: Int? = null
    private var current = 0

    /**
     * Only onPageSelected is handled, so the filled dot jumps to the new page instead of following
     * a drag.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    init {
        val res = resources
        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, 0)
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, res.getBoolean(R.bool.default_circle_indicator_centered))
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, res.getDimension(R.dimen.default_circle_indicator_radius))
        gap = a.getDimension(R.styleable.CirclePageIndicator_gap_width, res.getDimension(R.dimen.default_circle_indicator_gap_width))
        // The page colour defaults to 0, which is fully transparent, so onDraw skips the page fill
        // unless a colour is set.
        pagePaint.color = a.getColor(R.styleable.CirclePageIndicator_pageColor, 0)
        strokePaint.color = a.getColor(
            R.styleable.CirclePageIndicator_strokeColor,
            ContextCompat.getColor(context, R.color.default_circle_indicator_stroke_color)
        )
        strokePaint.strokeWidth = a.getDimension(
            R.styleable.CirclePageIndicator_strokeWidth,
            res.getDimension(R.dimen.default_circle_indicator_stroke_width)
        )
        fillPaint.color = a.getColor(
            R.styleable.CirclePageIndicator_fillColor,
            ContextCompat.getColor(context, R.color.default_circle_indicator_fill_color)
        )
        a.recycle()
    }

    fun setViewPager(pager: ViewPager2) {
        // Unregistering from the previous pager first keeps that pager from still moving the
        // current dot.
        viewPager?.unregisterOnPageChangeCallback(callback)
        viewPager = pager
        current = pager.currentItem
        pager.registerOnPageChangeCallback(callback)
        // Layout is requested because the dot count, and with it the width, can change with the
        // pager.
        requestLayout()
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    /**
     * An explicit count wins over the adapter's. With neither set there are zero pages and nothing
     * is drawn.
     */
    private fun pageCount(): Int = count ?: viewPager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pages = pageCount()
        // Width is every dot's diameter, plus the gaps between dots, plus one stroke width. For 3
        // pages with radius 4 and gap 6 that is 24 + 12 + stroke. The gap count is clamped at zero
        // so zero pages do not give a negative width.
        val width = paddingLeft + paddingRight + (pages * 2 * radius + (pages - 1).coerceAtLeast(0) * gap + strokePaint.strokeWidth).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + strokePaint.strokeWidth).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pages = pageCount()
        if (pages == 0) return
        val step = 2 * radius + gap
        val total = pages * 2 * radius + (pages - 1) * gap
        // Half the stroke is added so the first dot's outline is not cut off at the left padding.
        var left = paddingLeft + strokePaint.strokeWidth / 2
        // Centering shifts the row by half the space left over inside the padding.
        if (centered) left += ((width - paddingLeft - paddingRight) - total) / 2f
        val cy = paddingTop + radius + strokePaint.strokeWidth / 2
        for (index in 0 until pages) {
            val cx = left + radius + index * step
            if (pagePaint.alpha > 0) canvas.drawCircle(cx, cy, radius, pagePaint)
            if (strokePaint.strokeWidth > 0) canvas.drawCircle(cx, cy, radius, strokePaint)
        }
        // The modulo maps positions past the count back onto a dot. For example, position 7 with a
        // count of 3 fills dot 1.
        canvas.drawCircle(left + radius + (current % pages) * step, cy, radius, fillPaint)
    }
}
