/*
 * Draws dividers for a RecyclerView grid of mNumColumns columns and reserves space for them.
 * getItemOffsets adds a left gap equal to the column divider's width to every item outside the
 * first column, and a top gap equal to the row divider's height to every item outside the first
 * row. onDraw then paints a full-height column strip to the right of each child in the first
 * visible row. It also paints a row strip beneath each full row except the last.
 */
package ru.lorrator.core.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Drawn as a full-height vertical strip between columns; its intrinsic width sets the left
     * gap.
     */
    public Drawable mHorizontalDivider;
    public Drawable mVerticalDivider;
    /**
     * Must be positive because it is used as a divisor and a modulus.
     */
    public int mNumColumns;

    /**
     * Creates an item decoration that draws the given dividers to the end
     * of each row or column.
     */
    public GridDividerItemDecoration(
        Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        mHorizontalDivider = horizontalDivider;
        mVerticalDivider = verticalDivider;
        mNumColumns = numColumns;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // skip left offset for first column
        boolean isFirstColumn = (parent.getChildAdapterPosition(view) % mNumColumns == 0);
        if (!isFirstColumn) {
            outRect.left = mHorizontalDivider.getIntrinsicWidth();
        }

        // skip top offset for first row
        boolean isFirstRow = (parent.getChildAdapterPosition(view) < mNumColumns);
        if (!isFirstRow) {
            outRect.top = mVerticalDivider.getIntrinsicHeight();
        }
    }

    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int parentHeight = parent.getHeight();

        for (int i = 0; i < mNumColumns; i++) {

            // Only the first mNumColumns child views are used, and a missing one (fewer children
            // than columns) is skipped.
            View child = parent.getChildAt(i);
            if (child != null) {
                RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

                final int left = child.getRight() + params.rightMargin;
                final int right = left + mHorizontalDivider.getIntrinsicWidth();

                mHorizontalDivider.setBounds(left, 0, right, parentHeight);
                mHorizontalDivider.draw(canvas);
            }
        }
    }

    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int parentLeft = parent.getPaddingLeft();
        final int parentRight = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Example with 3 columns: 7 children give itemCount 6 and 2 rows of dividers; 6 children
        // give 2 rows, reduced to 1.
        final int itemCount = childCount - childCount % mNumColumns;
        int numRows = itemCount / mNumColumns;
        // no divider below the last row when it is full
        if (childCount % mNumColumns == 0) {
            numRows--;
        }

        for (int i = 0; i < numRows; i++) {

            View child = parent.getChildAt(i * mNumColumns);
            if (child != null) {
                RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mVerticalDivider.getIntrinsicHeight();

                mVerticalDivider.setBounds(parentLeft, top, parentRight, bottom);
                mVerticalDivider.draw(canvas);
            }
        }
    }

}
