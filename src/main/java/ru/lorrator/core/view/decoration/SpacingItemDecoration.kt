/*
 * Adds horizontal offsets to the items of a RecyclerView laid out as a two-column banner grid,
 * with the width set by the mode string in mItemDecorationState. RecyclerView calls getItemOffsets
 * for each child and applies the offsets it sets in outRect.
 */
package ru.lorrator.core.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.core.utils.dpToPx

/**
 * Определяет промежутки между элементами списка в зависимости от цели расположения
 */
class SpacingItemDecoration(
    spacing: Int,
    spacingOnTabsLarge: Int,
    spacingOnTabsSmall: Int,
    spacingFixed: Int,
    @JvmField var mItemDecorationState: String,
) : RecyclerView.ItemDecoration() {

    /**
     * The four spacing values become 0; only the mode string is kept.
     */
    constructor(mItemDecorationState: String) : this(0, 0, 0, 0, mItemDecorationState)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // bindingAdapterPosition is NO_POSITION (-1) while the holder is not bound to a position,
        // which the position > 0 checks below exclude.
        val position: Int = parent.getChildViewHolder(view).bindingAdapterPosition
        // Any other mode string adds nothing to the offsets set by super.
        when (mItemDecorationState) {
            "BannerGridTwoColumns" -> {
                // Position 0 gets no offset; for example, position 4 gets a 12 dp right offset and
                // position 3 a 12 dp left offset.
                if (position > 0) {
                    if (position % 2 == 0) {
                        outRect.right = dpToPx(12)
                    }
                    if (position % 2 == 1) {
                        outRect.left = dpToPx(12)
                    }
                }
            }
            "BannerGridTwoColumnsSmall" -> {
                // Uses the same parity rule as the large grid, with 6 dp instead of 12 dp.
                if (position > 0) {
                    if (position % 2 == 0) {
                        outRect.right = dpToPx(6)
                    }
                    if (position % 2 == 1) {
                        outRect.left = dpToPx(6)
                    }
                }
            }
        }
    }

    companion object
}
