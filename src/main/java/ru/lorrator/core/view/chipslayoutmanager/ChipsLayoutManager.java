/*
 * Places every adapter item on every layout pass and groups them into rows by measured width. It
 * scrolls by shifting all children and tracks scrollOffset against contentHeight. onLayoutChildren
 * builds rows, passes each to layoutRow, then clamps the offset. scrollVerticallyBy keeps the
 * offset within 0 to contentHeight minus height, and the compute methods report these numbers to
 * the scrollbar. Builder writes into the manager it was created with, so build returns that same
 * object.
 */
package ru.lorrator.core.view.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.lorrator.core.view.chipslayoutmanager.layouter.IStateFactory;
import ru.lorrator.core.view.chipslayoutmanager.util.AssertionUtils;
import ru.lorrator.core.view.chipslayoutmanager.util.StateHelper;
import ru.lorrator.core.view.chipslayoutmanager.util.testing.EmptySpy;
import ru.lorrator.core.view.chipslayoutmanager.util.testing.ISpy;

/**
 * Lays chips out in rows, left to right, starting a new row when a chip no longer fits, and
 * scrolls the rows vertically. With {@link #STRATEGY_FILL_VIEW} the free space of a row is shared
 * out among its chips, so each row but (unless withLastRow) the last one spans the full width.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager implements IStateFactory {

    public static final int STRATEGY_DEFAULT = 0;
    public static final int STRATEGY_FILL_VIEW = 1;

    /**
     * When false, canScrollVertically is false and the list does not scroll.
     */
    private boolean scrollingEnabled = true;
    /**
     * Only read by canScrollVertically; any value but VERTICAL turns scrolling off, and layout is
     * always in rows.
     */
    private int orientation = RecyclerView.VERTICAL;
    private int rowStrategy = STRATEGY_DEFAULT;
    /**
     * Whether the fill strategy also stretches the final row.
     */
    private boolean withLastRow = false;
    /**
     * Pixels that content is scrolled up, kept between 0 and the maximum offset.
     */
    private int scrollOffset = 0;
    /**
     * Full content height including top and bottom padding, set by each layout pass and used as
     * the scroll range.
     */
    private int contentHeight = 0;
    private ISpy spy = new EmptySpy();

    /**
     * Not public; instances come from newBuilder.
     */
    ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        // The context is only checked for null, not kept.
        AssertionUtils.assertNotNull(context, "context");
        // The inner Builder is bound to this new manager.
        return new ChipsLayoutManager().new Builder();
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRowStrategy() {
        return rowStrategy;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public int getSizeMode() {
        return getHeightMode();
    }

    @Override
    public int getEnd() {
        return getHeight() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        spy.onLayoutChildren(recycler, state);
        // All attached views are scrapped and re-added on each pass.
        detachAndScrapAttachedViews(recycler);
        // An empty adapter resets scrolling, so the next data starts at the top.
        if (state.getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getWidthWithMargins(view);
            // Row break test. With 300 px free and chips of 120, 120 and 100, the third gives 240
            // + 100 > 300 and starts a new row. A chip wider than the row still gets a row of its
            // own because of the isEmpty check.
            if (!row.isEmpty() && left + rowWidth + width > right) {
                // Subtracting scrollOffset places rows in scrolled coordinates; every completed
                // row gets the strategy.
                layoutRow(row, left, right, top - scrollOffset, rowWidth, rowHeight, true);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += width;
            rowHeight = Math.max(rowHeight, getHeightWithMargins(view));
        }
        layoutRow(row, left, right, top - scrollOffset, rowWidth, rowHeight, withLastRow);
        // The last row's top plus its height plus bottom padding, since top began at paddingTop.
        contentHeight = top + rowHeight + getPaddingBottom();
        // An unbounded height shows everything; otherwise the offset stays within the content.
        int maxOffset = StateHelper.isInfinite(this) ? 0 : Math.max(0, contentHeight - getHeight());
        // Content that shrank below the current offset is pulled back. With content 800, height
        // 600 and offset 300, the max is 200, so children move down 100.
        if (scrollOffset > maxOffset) {
            int shift = scrollOffset - maxOffset;
            scrollOffset = maxOffset;
            offsetChildrenVertical(shift);
        }
    }

    private void layoutRow(List<View> row, int left, int right, int top, int rowWidth, int rowHeight,
                           boolean applyStrategy) {
        int extra = 0;
        if (applyStrategy && rowStrategy == STRATEGY_FILL_VIEW && !row.isEmpty()) {
            // Free space is shared evenly, and integer division leaves the rest at the right. For
            // example, 61 px free over 3 chips gives 20 each with 1 px over; max(0) guards a chip
            // wider than the row.
            extra = Math.max(0, (right - left - rowWidth) / row.size());
        }
        int x = left;
        for (View view : row) {
            int width = getWidthWithMargins(view) + extra;
            if (extra > 0) {
                Rect insets = new Rect();
                calculateItemDecorationsForChild(view, insets);
                // Decoration insets are removed because measure takes the undecorated size; the
                // height is kept and fixed.
                int childWidth = getDecoratedMeasuredWidth(view) + extra - insets.left - insets.right;
                view.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
            // The rectangle includes margins and decorations, matching the widths summed while
            // building the row.
            layoutDecoratedWithMargins(view, x, top, x + width, top + getHeightWithMargins(view));
            x += width;
        }
    }

    private int getWidthWithMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int getHeightWithMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && orientation == RecyclerView.VERTICAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // contentHeight comes from the last layout pass. With content 1000, height 600, offset 350
        // and dy 100, the target is 400 and 50 is consumed.
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        // Children move opposite to dy. Returning less than dy tells RecyclerView that an edge was
        // reached.
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        // The visible height; with range and offset this sizes the scrollbar thumb.
        return getHeight();
    }

    /**
     * Each setter writes straight into the enclosing manager, so changes made after build still
     * affect it.
     */
    public class Builder {

        private Builder() {
        }

        public Builder setScrollingEnabled(boolean isScrollingEnabled) {
            scrollingEnabled = isScrollingEnabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            ChipsLayoutManager.this.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int rowStrategy) {
            ChipsLayoutManager.this.rowStrategy = rowStrategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            // Returns the same instance every time.
            return ChipsLayoutManager.this;
        }
    }
}
