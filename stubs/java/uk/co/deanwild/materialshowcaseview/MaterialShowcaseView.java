// Stand-in for MaterialShowcaseView 1.3.x (no registry serves it; JitPack only): the overlay view and
// its single-use flag, kept in the same preferences file ("material_showcaseview_prefs").
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaterialShowcaseView extends FrameLayout {
    static final String PREFS_NAME = "material_showcaseview_prefs";
    static final String STATUS = "status_";

    public MaterialShowcaseView(Context context) { super(context); }

    public MaterialShowcaseView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Forgets that the showcase with this id was shown, so it shows again. */
    public static void resetSingleUse(Context context, String showcaseID) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(STATUS + showcaseID).apply();
    }

    public void removeFromWindow() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
