/*
 * Forwards each ViewAdapter call directly to the wrapped RecyclerView. Child positions come back
 * as adapter positions, and scroll-state changes are reduced to a single dragging flag.
 */
package ru.lorrator.core.view.SwipeToDismissUndo.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link ViewAdapter} over a RecyclerView.
 */
public class RecyclerViewAdapter implements ViewAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Context getContext() {
        return recyclerView.getContext();
    }

    @Override
    public int getWidth() {
        return recyclerView.getWidth();
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    @Override
    public int getChildPosition(View child) {
        // Adapter position, not layout position; it is RecyclerView.NO_POSITION (-1) for a child
        // whose position is unknown, such as one being removed.
        return recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        recyclerView.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public Object makeScrollListener(final SwipeScrollListener listener) {
        // The listener does nothing until the caller registers it on the RecyclerView.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only SCROLL_STATE_DRAGGING counts as scrolling. A fling that goes on after the
                // finger lifts is SETTLING and reports false, as does IDLE.
                listener.onScrollingChanged(newState == RecyclerView.SCROLL_STATE_DRAGGING);
            }
        };
    }
}
