/*
 * Contract for navigation inside a host fragment's child container, defaulting to replacing the
 * shown fragment and recording it on the back stack.
 */
package ru.torletor.core.navigators

import androidx.fragment.app.Fragment
import ru.torletor.core.navigators.FragmentNavigatorImpl.NavigationType

interface FragmentNavigator {
    var navigationContext: Fragment?
    fun navigateTo(
        fragment: Fragment,
        screenKey: String,
        addToBackStack: Boolean = true,
        navigationType: NavigationType = NavigationType.REPLACE
    )
    fun back()
    fun exit()
}
