/*
 * Reports single taps on RecyclerView rows without consuming any touch event.
 * onInterceptTouchEvent first finds the row under the finger. It then feeds the event to a
 * GestureDetector that returns true only on the up event that ends a single tap. Finally,
 * findTouchedView walks the row's view tree in screen coordinates, using contains for hit-testing.
 */
package ru.lorrator.core.view.SwipeToDismissUndo;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row of a RecyclerView with the innermost view under the finger that has an
 * id (the row itself when none has), and the row's adapter position.
 */
public class SwipeableItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public SwipeableItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent is true just for the up
        // event that completes a tap; down, scroll and fling events give false.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        // The row and listener checks run first, so the detector only sees events that land on a
        // row while a listener is set.
        if (row != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(row);
            // NO_POSITION comes back for a row whose adapter position is unknown, for example
            // while it is being removed; such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                // Raw coordinates are used because contains compares them with
                // getLocationOnScreen, which is also in screen space.
                View touched = findTouchedView(row, (int) e.getRawX(), (int) e.getRawY());
                listener.onItemClick(touched != null ? touched : row, position);
            }
        }
        // Returning false never claims the gesture, so the RecyclerView still scrolls and the
        // rows' own click handling still runs; onTouchEvent is therefore never called.
        return false;
    }

    /**
     * Depth-first search that checks children from last to first, so the child drawn on top wins.
     * Invisible or missed subtrees are pruned. A view without an id is passed over, so a tap on an
     * id-less label inside an id-less row returns null and the caller falls back to the row.
     */
    private static View findTouchedView(View view, int rawX, int rawY) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, rawX, rawY)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = group.getChildCount() - 1; index >= 0; index--) {
                View found = findTouchedView(group.getChildAt(index), rawX, rawY);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getId() != View.NO_ID ? view : null;
    }

    private static boolean contains(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Rect.contains excludes the right and bottom edges, so a 100-pixel-wide view at x 0
        // matches raw x 0 to 99.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
