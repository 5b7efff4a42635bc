/*
 * Runs navigation in a container owned by the host fragment's child fragment manager, adding or
 * replacing fragments tagged with the screen key. back pops the child stack while it holds more
 * than one entry and otherwise pops the host from its parent manager, which exit does directly.
 */
package ru.torletor.core.navigators

import androidx.fragment.app.Fragment

class FragmentNavigatorImpl(val fragmentContainerId: Int) : FragmentNavigator {

    override var navigationContext: Fragment? = null

    override fun navigateTo(
        fragment: Fragment,
        screenKey: String,
        addToBackStack: Boolean,
        navigationType: NavigationType,
    ) {
        val context = navigationContext ?: return

        context.childFragmentManager.beginTransaction().apply {
            if (navigationType == NavigationType.REPLACE) {
                // The screen key also serves as the fragment tag, so the fragment can be looked up
                // by it.
                replace(fragmentContainerId, fragment, screenKey)
            } else {
                add(fragmentContainerId, fragment, screenKey)
            }
            if (addToBackStack) addToBackStack(screenKey)
        }.commit()
    }

    override fun back() {
        navigationContext?.let { navigationContext ->
            with(navigationContext) {
                // With one child entry left, the host itself leaves the parent stack rather than
                // emptying its own container.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun exit() {
        navigationContext?.parentFragmentManager?.popBackStack()
    }

    enum class NavigationType { ADD, REPLACE }
}
