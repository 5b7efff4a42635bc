/*
 * A ViewPager that stops handling gestures when the current page index is not below the adapter's
 * page count. It also turns exceptions thrown by the base class into an unhandled event, or into a
 * fallback drawing index.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int current;
        int adapterCount;
        try {
            current = getCurrentItem();
            // With no adapter the count is -1, so the check below rejects every event.
            adapterCount = getAdapter() != null ? getAdapter().getCount() : -1;
        } catch (IllegalArgumentException | IllegalStateException ignore) {
            Timber.e(ignore);
            return false;
        }

        if (current >= adapterCount) return false;

        // A finished gesture also reports a click before the base class handles it.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException | IllegalStateException ignore) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            int current = getCurrentItem();
            int adapterCount = getAdapter() != null ? getAdapter().getCount() : -1;

            if (current >= adapterCount) return false;

            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * An out-of-range index falls back to drawing child 0 at this position.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        try {
            return super.getChildDrawingOrder(childCount, drawingPosition);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
