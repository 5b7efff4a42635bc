// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.VisibleRegion;

public class MapView extends FrameLayout {
    private final Map map = new Map();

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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setSize(w, h);
    }
}
