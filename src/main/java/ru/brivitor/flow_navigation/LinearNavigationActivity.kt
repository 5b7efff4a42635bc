/*
 * Hosts a single line of fragment navigation in one holder fragment. The line starts from a
 * fragment class named in the launching intent, or else from the constructor's default.
 */
package ru.brivitor.flow_navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity of one navigation line that starts with [startDestinationClass], unless it was
 * started with another start destination.
 */
abstract class LinearNavigationActivity(
    private val startDestinationClass: Class<out Fragment>
) : AppCompatActivity(), NavigationActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Class.forName and asSubclass throw if the name is unknown or does not name a Fragment.
        val start = intent.getStringExtra(ActivityNavigationController.EXTRA_START_DESTINATION)
            ?.let { Class.forName(it).asSubclass(Fragment::class.java) }
            ?: startDestinationClass
        // After recreation the holder is found by TAG, so the start class is used only when the
        // holder is first added.
        obtainNavigationHolderFragment(start, TAG, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super<NavigationActivity>.onBackPressed()
    }

    private companion object {
        const val TAG = "linear_navigation"
    }
}
