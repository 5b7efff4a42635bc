/*
 * Gives empty bodies for the touch and disallow-intercept callbacks, so subclasses only have to
 * implement onInterceptTouchEvent.
 */
package ru.lorrator.core.view.FloatingSearchView.Util.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemTouchListenerAdapter implements RecyclerView.OnItemTouchListener {

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
