/*
 * Locks screen orientation by device type: smartphones are held in portrait, and tablets get an
 * unspecified orientation, so the system chooses.
 */
package ru.torletor.for_customers.online_store.base.presentation.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle

import ru.torletor.for_customers.online_store.base.ScreenType
import ru.torletor.for_customers.online_store.base.screenType

import timber.log.Timber

interface BaseActivity {
    /**
     * Фиксирует ориентацию экрана в зависимости от типа устройства.
     */
    fun onCreate(bundle: Bundle?) {
        // The default body assumes the implementer is an Activity; any other implementer fails on
        // this cast with ClassCastException.
        val activity = this as Activity
        try {
            activity.requestedOrientation = when (activity.screenType) {
                ScreenType.SMARTPHONE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenType.TABLET -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from this step is only logged, so the activity keeps the
            // orientation it already had.
            Timber.e(e)
        }
    }
}
