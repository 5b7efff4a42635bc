/*
 * Extension helpers: a screen classifier based on the physical diagonal, and a builder that fills
 * a SparseArray from pairs.
 */
package ru.torletor.for_customers.online_store.base

import android.app.Activity
import android.util.DisplayMetrics
import android.util.SparseArray
import kotlin.math.sqrt

val Activity.screenType: ScreenType get() {
        val dmDiagonal: Double
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val heightInches = metrics.heightPixels / metrics.ydpi
        val widthInches = metrics.widthPixels / metrics.xdpi
        // Example: 1080x1920 px at 440 dpi gives 2.45 by 4.36 inches, a diagonal near 5.0, so
        // SMARTPHONE; 7.0 inches or more is TABLET.
        dmDiagonal = sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
        return if (dmDiagonal < 7.0) ScreenType.SMARTPHONE else ScreenType.TABLET
    }

fun <T> sparseArrayOf(vararg pairs: Pair<Int, T>):SparseArray<T> {
    val sparseArray=SparseArray<T>()
    pairs.forEach {
        // A repeated key keeps the later value.
        sparseArray.put(it.first, it.second)
    }
    return  sparseArray
}
