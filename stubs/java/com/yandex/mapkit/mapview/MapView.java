// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.VisibleRegion;

public class MapView extends FrameLayout {
    private final Map map = new Map();
    private float lastX;
    private float lastY;
    private float lastSpan;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public Map getMap() { return map; }

    public void onStart() {}

    public void onStop() {}

    public VisibleRegion getFocusRegion() { return map.getVisibleRegion(); }

    /** Takes all the room it is offered, as the real view's map surface does (an empty FrameLayout would wrap to 0x0). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * A finger dragging the map pans the camera with it, two fingers pinching zoom it (by their spread); the last
     * finger lifted ends the move (reason GESTURES).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int fingers = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) continue;
            x += event.getX(i);
            y += event.getY(i);
            fingers++;
        }
        x /= fingers;
        y /= fingers;
        float span = fingers < 2 ? 0 : (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (action == MotionEvent.ACTION_MOVE) {
            map.drag(x - lastX, y - lastY, span > 0 && lastSpan > 0 ? span / lastSpan : 1, false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            map.drag(x - lastX, y - lastY, 1, true);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setSize(w, h);
    }
}
