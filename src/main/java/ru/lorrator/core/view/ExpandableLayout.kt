package ru.lorrator.core.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.lorrator.core.R

/**
 * A layout that shows its content in full when expanded and only exl_collapseHeight of it when
 * collapsed (none by default), animating between the two over exl_duration milliseconds.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val collapseHeight: Int
    private val duration: Long
    private var expanded: Boolean

    /** Height currently shown; -1 while expanded without an animation running. */
    private var shownHeight = -1
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout, defStyleAttr, 0)
        collapseHeight = a.getDimensionPixelSize(R.styleable.ExpandableLayout_exl_collapseHeight, 0)
        duration = a.getInt(R.styleable.ExpandableLayout_exl_duration, 300).toLong()
        expanded = a.getBoolean(R.styleable.ExpandableLayout_exl_expanded, false)
        a.recycle()
        if (!expanded) shownHeight = collapseHeight
    }

    fun isExpanded(): Boolean = expanded

    fun isCollapsed(): Boolean = !expanded

    fun toggle() = if (expanded) collapse() else expand()

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    private fun setExpanded(expand: Boolean) {
        if (expanded == expand) return
        expanded = expand
        animator?.cancel()
        val from = if (shownHeight < 0) height else shownHeight
        val to = if (expand) fullHeight() else collapseHeight
        if (!isLaidOut || duration <= 0) {
            shownHeight = if (expand) -1 else collapseHeight
            requestLayout()
            return
        }
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = this@ExpandableLayout.duration
            addUpdateListener {
                shownHeight = it.animatedValue as Int
                if (expanded && it.animatedFraction >= 1f) shownHeight = -1
                requestLayout()
            }
            start()
        }
    }

    private fun fullHeight(): Int {
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (shownHeight >= 0) setMeasuredDimension(measuredWidth, shownHeight)
    }
}
