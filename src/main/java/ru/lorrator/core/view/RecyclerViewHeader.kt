/*
 * Keeps this view over the top of a RecyclerView. An item decoration pushes the list's first item
 * down by the header's height, and a scroll listener moves the header up by the list's scroll
 * offset, so the header and list move together. Changes to the header's height or visibility
 * invalidate the decorations so that the gap follows the header.
 */
package ru.lorrator.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A header laid over the top of a RecyclerView that scrolls away with the list: attachTo()
 * reserves the header's height above the first item and moves the header with the scroll.
 */
class RecyclerViewHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var recyclerView: RecyclerView? = null

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only adapter position 0 gets the gap, and it gets none while the header is GONE.
            if (parent.getChildAdapterPosition(view) == 0 && visibility != View.GONE) {
                outRect.top = height + paddingTop
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = follow(recyclerView)
    }

    fun attachTo(recyclerView: RecyclerView) {
        // Detaching first means a second attach does not add the decoration or the listeners
        // twice.
        detach()
        this.recyclerView = recyclerView
        recyclerView.addItemDecoration(decoration)
        recyclerView.addOnScrollListener(scrollListener)
        addOnLayoutChangeListener(relayout)
    }

    fun detach() {
        recyclerView?.let {
            it.removeItemDecoration(decoration)
            it.removeOnScrollListener(scrollListener)
        }
        removeOnLayoutChangeListener(relayout)
        recyclerView = null
    }

    /**
     * Only a change of height needs new offsets; a move without resizing is ignored.
     */
    private val relayout = OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) recyclerView?.invalidateItemDecorations()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        recyclerView?.invalidateItemDecorations()
    }

    private fun follow(recyclerView: RecyclerView) {
        // Example: after the list scrolls 120 px, the header sits 120 px above its place, as the
        // first item does.
        translationY = -recyclerView.computeVerticalScrollOffset().toFloat()
    }
}
