package ru.brivitor.flow_navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts and leaves activities of the flow navigation.
 */
class ActivityNavigationController(private val activity: Activity) {

    /**
     * With [clearHistory] the new activity starts a new task, so back leaves the app from it.
     * [startDestinationClass] replaces the first fragment of a LinearNavigationActivity.
     */
    fun navigateForward(
        activityClass: Class<out Activity>,
        clearHistory: Boolean,
        effects: ActivityNavigationEffects?,
        startDestinationClass: Class<out Fragment>?
    ) {
        val intent = Intent(activity, activityClass).apply {
            if (clearHistory) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startDestinationClass?.let { putExtra(EXTRA_START_DESTINATION, it.name) }
        }
        activity.startActivity(intent)
        effects?.let { activity.overridePendingTransition(it.enterAnimation, it.exitAnimation) }
    }

    fun navigateBack() = activity.finish()

    companion object {
        const val EXTRA_START_DESTINATION = "ru.brivitor.flow_navigation.START_DESTINATION"
    }
}
