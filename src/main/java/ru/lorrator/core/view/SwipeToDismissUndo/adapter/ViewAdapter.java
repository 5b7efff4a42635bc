/*
 * Narrows a list view to what swipe handling needs: width, children and their positions,
 * touch-intercept control and scroll notifications.
 */
package ru.lorrator.core.view.SwipeToDismissUndo.adapter;

import android.content.Context;
import android.view.View;

/**
 * The list view whose rows {@link ru.lorrator.core.view.SwipeToDismissUndo.SwipeToDismissTouchListener}
 * swipes away.
 */
public interface ViewAdapter {
    Context getContext();

    int getWidth();

    int getChildCount();

    View getChildAt(int index);

    int getChildPosition(View child);

    void requestDisallowInterceptTouchEvent(boolean disallow);

    /**
     * Returns Object so that each implementation can hand back its own view's scroll-listener
     * type.
     */
    Object makeScrollListener(SwipeScrollListener listener);

    interface SwipeScrollListener {
        void onScrollingChanged(boolean scrolling);
    }
}
