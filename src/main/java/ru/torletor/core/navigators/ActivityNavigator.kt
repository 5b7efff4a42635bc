/*
 * Swaps fragments in one container of the attached activity and walks back through its back stack,
 * finishing the activity once one entry or fewer remains.
 */
package ru.torletor.core.navigators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class ActivityNavigator(private val fragmentContainerId: Int) {

    /**
     * Must be set before use; while it is null, navigateTo and back do nothing.
     */
    var navigationContext: AppCompatActivity? = null

    fun navigateTo(
        fragment: Fragment,
        screenKey: String,
        addToBackStack: Boolean = true,
    ) {
        val context = navigationContext ?: return

        context.supportFragmentManager.beginTransaction().apply {
            replace(fragmentContainerId, fragment)
            if (addToBackStack) addToBackStack(screenKey)
        }.commit()
    }

    fun back() {
        navigationContext?.let {
            // A single remaining entry is the first screen, so closing the activity replaces
            // popping down to an empty container.
            if (it.supportFragmentManager.backStackEntryCount > 1) {
                it.supportFragmentManager.popBackStack()
            } else {
                it.finish()
            }
        }
    }
}
