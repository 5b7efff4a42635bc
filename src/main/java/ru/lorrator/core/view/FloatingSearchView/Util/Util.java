package ru.lorrator.core.view.FloatingSearchView.Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class Util {

    /**
     * Shows the soft keyboard (from within a given context).
     *
     * @param context context to show the keyboard from.
     * @param view    View to focus on while showing keyboard.
     */
    public static void forceShowKeyboard(Context context, View view) {
        // Does nothing when either the service or the view is missing.
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void showSoftKeyboard(Context context, EditText editText) {

        // The 100 ms delay runs on the calling thread's Looper, so this must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            }
        }, 100);

    }


    /**
     * Hide soft keyboard from current focused view if it is open.
     *
     * @param activity Current in focus activity.
     */
    public static void closeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            // The token comes from the focused view; with nothing focused the keyboard is left as
            // is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Convert DP value to pixels.
     *
     * @param dp the value to convert.
     * @return converted value in pixels.
     */
    public static int dpToPx(int dp) {
        // System metrics ignore per-context configuration overrides.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Truncates: 3 dp at density 2.625 is 7.875, giving 7 px.
        return (int) (dp * density);
    }

    /**
     * Converts SP value to pixels.
     *
     * @param sp the value to convert.
     * @return converted value in pixels.
     */
    public static int spToPx(int sp) {
        // Includes the system font scale; the result is truncated like dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static Drawable getWrappedDrawable(Context context, int id) throws Resources.NotFoundException {
        Resources resources = context.getResources();

        Drawable drawable = ResourcesCompat.getDrawable(resources, id, null);

        // Wrapping lets DrawableCompat tinting work on older platforms.
        return DrawableCompat.wrap(drawable);
    }

    public static int getColor(Context context, int id) throws Resources.NotFoundException {
        return ContextCompat.getColor(context, id);

    }

    public static void removeGlobalLayoutObserver(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        // Removes only from the observer the view currently has.
        vto.removeOnGlobalLayoutListener(listener);
    }
}
