/*
 * Two-thumb range picker. Attributes set the range, start values, step and look. apply places the
 * thumbs on the start values and notifies the change listener. A touch down picks the nearer
 * thumb, each move drags it, and up or cancel fires the final-value listener. Positions map
 * linearly to values between barLeft and barRight. Both are inset by the thumb radius, so the
 * thumbs stay inside the padding.
 */
package ru.lorrator.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToLong
import ru.lorrator.core.R

/**
 * A seek bar with two thumbs that pick a range between min_value and max_value. Values snap to
 * multiples of steps when steps is set; data_type 2 (integer) hands them on as whole numbers.
 * The change listener hears every move, the final-value listener only the value a drag ends on.
 */
class CrystalRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnRangeSeekbarChangeListener {
        fun valueChanged(minValue: Number, maxValue: Number)
    }

    fun interface OnRangeSeekbarFinalValueListener {
        fun finalValue(minValue: Number, maxValue: Number)
    }

    private var minValue: Float
    private var maxValue: Float
    private var minStartValue: Float
    private var maxStartValue: Float
    private val steps: Float
    private val dataType: Int
    private val thumbRadius: Float
    private val cornerRadius: Float

    /** Thumb positions as values between minValue and maxValue. */
    private var selectedMin = 0f
    /**
     * apply and moveTo clamp each thumb against the other, so selectedMin stays at or below
     * selectedMax.
     */
    private var selectedMax = 0f
    private var dragged: Int = NONE

    private var changeListener: OnRangeSeekbarChangeListener? = null
    private var finalValueListener: OnRangeSeekbarFinalValueListener? = null

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rightThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar, defStyleAttr, 0)
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0f)
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100f)
        minStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_start_value, minValue)
        maxStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_start_value, maxValue)
        steps = a.getFloat(R.styleable.CrystalRangeSeekbar_steps, NO_STEP)
        dataType = a.getInt(R.styleable.CrystalRangeSeekbar_data_type, DATA_TYPE_FLOAT)
        // The attribute gives a diameter, so it is halved. The default of 20 dp gives a 10 dp
        // radius.
        thumbRadius = a.getDimension(R.styleable.CrystalRangeSeekbar_thumb_diameter, 20 * density) / 2
        cornerRadius = a.getDimension(R.styleable.CrystalRangeSeekbar_seekbar_corner_radius, 2 * density)
        barPaint.color = a.getColor(R.styleable.CrystalRangeSeekbar_bar_color, Color.LTGRAY)
        highlightPaint.color = a.getColor(R.styleable.CrystalRangeSeekbar_bar_highlight_color, Color.DKGRAY)
        leftThumbPaint.color = a.getColor(R.styleable.CrystalRangeSeekbar_left_thumb_color, Color.BLACK)
        rightThumbPaint.color = a.getColor(R.styleable.CrystalRangeSeekbar_right_thumb_color, Color.BLACK)
        a.recycle()
        // Placing the thumbs here makes the bar draw the start range before any setter is called.
        apply()
    }

    /**
     * The setters only store values and return the bar for chaining. Nothing moves until apply is
     * called.
     */
    fun setMinValue(value: Number): CrystalRangeSeekbar = also { minValue = value.toFloat() }

    fun setMaxValue(value: Number): CrystalRangeSeekbar = also { maxValue = value.toFloat() }

    fun setMinStartValue(value: Float): CrystalRangeSeekbar = also { minStartValue = value }

    fun setMaxStartValue(value: Float): CrystalRangeSeekbar = also { maxStartValue = value }

    /** Puts the thumbs on the start values set before, within the range. */
    fun apply() {
        selectedMin = snap(minStartValue.coerceIn(minValue, maxValue))
        selectedMax = snap(maxStartValue.coerceIn(selectedMin, maxValue))
        changeListener?.valueChanged(selectedMinValue, selectedMaxValue)
        invalidate()
    }

    val selectedMinValue: Number get() = format(selectedMin)

    val selectedMaxValue: Number get() = format(selectedMax)

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        changeListener = listener
        // A new listener is told the current range at once.
        listener?.valueChanged(selectedMinValue, selectedMaxValue)
    }

    fun setOnRangeSeekbarFinalValueListener(listener: OnRangeSeekbarFinalValueListener?) {
        finalValueListener = listener
    }

    private fun format(value: Float): Number =
        if (dataType == DATA_TYPE_INTEGER) value.roundToLong().toInt() else value

    private fun snap(value: Float): Float {
        // NO_STEP is -1, so an unset steps attribute turns snapping off, and so does zero.
        if (steps <= 0f) return value
        // Steps are counted from minValue, not from zero. With min 10, steps 25 and value 40,
        // (40-10)/25 = 1.2 rounds to 1, which gives 35. The clamp stops a partial last step from
        // rounding past maxValue.
        val snapped = minValue + ((value - minValue) / steps).roundToLong() * steps
        return snapped.coerceIn(minValue, maxValue)
    }

    private fun barLeft() = paddingLeft + thumbRadius

    private fun barRight() = width - paddingRight - thumbRadius

    private fun toX(value: Float): Float {
        val range = maxValue - minValue
        // An empty or inverted range puts every value at the left end of the bar instead of
        // dividing by zero.
        val fraction = if (range <= 0f) 0f else (value - minValue) / range
        return barLeft() + fraction * (barRight() - barLeft())
    }

    private fun toValue(x: Float): Float {
        val width = barRight() - barLeft()
        // Touches past either end are clamped to that end, and a bar with no width maps every x to
        // minValue.
        val fraction = if (width <= 0f) 0f else ((x - barLeft()) / width).coerceIn(0f, 1f)
        return snap(minValue + fraction * (maxValue - minValue))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits one thumb diameter; the width takes what the parent offers.
        val height = paddingTop + paddingBottom + (2 * thumbRadius).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + thumbRadius
        // The bar is half a thumb radius thick: a quarter radius above and below the centre line.
        val half = thumbRadius / 4
        canvas.drawRoundRect(RectF(barLeft(), cy - half, barRight(), cy + half), cornerRadius, cornerRadius, barPaint)
        canvas.drawRoundRect(
            RectF(toX(selectedMin), cy - half, toX(selectedMax), cy + half), cornerRadius, cornerRadius, highlightPaint
        )
        canvas.drawCircle(toX(selectedMin), cy, thumbRadius, leftThumbPaint)
        canvas.drawCircle(toX(selectedMax), cy, thumbRadius, rightThumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = abs(event.x - toX(selectedMin))
                val toMax = abs(event.x - toX(selectedMax))
                dragged = when {
                    // A touch farther than a thumb diameter from both thumbs is ignored, and
                    // returning false lets it go on to other views.
                    toMin > 2 * thumbRadius && toMax > 2 * thumbRadius -> NONE
                    // A tie happens when both thumbs sit together. Then a touch left of them takes
                    // the min thumb and any other touch takes the max thumb, so the pair can be
                    // pulled apart either way.
                    toMin < toMax || (toMin == toMax && event.x < toX(selectedMin)) -> MIN
                    else -> MAX
                }
                if (dragged == NONE) return false
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (dragged != NONE) moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragged != NONE) {
                moveTo(event.x)
                dragged = NONE
                // The final value is sent once per drag, after the last move.
                finalValueListener?.finalValue(selectedMinValue, selectedMaxValue)
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveTo(x: Float) {
        val value = toValue(x)
        // A thumb dragged past the other stops at it instead of swapping.
        if (dragged == MIN) selectedMin = value.coerceAtMost(selectedMax) else selectedMax = value.coerceAtLeast(selectedMin)
        changeListener?.valueChanged(selectedMinValue, selectedMaxValue)
        invalidate()
    }

    companion object {
        private const val NO_STEP = -1f
        private const val DATA_TYPE_INTEGER = 2
        private const val DATA_TYPE_FLOAT = 3
        private const val NONE = 0
        private const val MIN = 1
        private const val MAX = 2
    }
}
