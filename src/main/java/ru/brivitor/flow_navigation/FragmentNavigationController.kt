package ru.brivitor.flow_navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Moves between the fragments of one container, keeping the way back in the manager's back
 * stack. An entry's name is the destination it was opened with.
 */
class FragmentNavigationController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) {
    val backStackEntryCount: Int
        get() = fragmentManager.backStackEntryCount

    /**
     * [callback] runs after every change of the back stack.
     */
    fun setNavigationCallback(callback: () -> Unit) {
        fragmentManager.addOnBackStackChangedListener { callback() }
    }

    fun navigateForward(
        fragment: Fragment,
        withoutBackStack: Boolean = false,
        effects: FragmentNavigationEffects? = null,
        destination: String? = null
    ) = commit(fragment, replace = true, withoutBackStack, effects, destination)

    /**
     * Like navigateForward, but the new fragment is laid over the current one.
     */
    fun navigateForwardAdd(fragment: Fragment, withoutBackStack: Boolean, effects: FragmentNavigationEffects?) =
        commit(fragment, replace = false, withoutBackStack, effects, null)

    /**
     * False when there is nothing to go back to.
     */
    fun navigateBack(): Boolean {
        if (fragmentManager.backStackEntryCount == 0 || fragmentManager.isStateSaved) return false
        fragmentManager.popBackStack()
        return true
    }

    fun navigateToRoot() {
        if (fragmentManager.backStackEntryCount == 0 || fragmentManager.isStateSaved) return
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Goes back to the newest entry named [destination], which stays; nothing happens without one.
     */
    fun navigateToDestination(destination: String) {
        if (fragmentManager.isStateSaved) return
        fragmentManager.popBackStack(destination, 0)
    }

    /**
     * Pops the entries above [count].
     */
    fun setBackStackEntryCount(count: Int) {
        if (count < fragmentManager.backStackEntryCount && !fragmentManager.isStateSaved) {
            val target = if (count <= 0) fragmentManager.getBackStackEntryAt(0) else fragmentManager.getBackStackEntryAt(count)
            fragmentManager.popBackStack(target.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun commit(
        fragment: Fragment,
        replace: Boolean,
        withoutBackStack: Boolean,
        effects: FragmentNavigationEffects?,
        destination: String?
    ) {
        fragmentManager.beginTransaction().apply {
            effects?.let { setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation) }
            if (replace) replace(containerId, fragment) else add(containerId, fragment)
            if (!withoutBackStack) addToBackStack(destination)
            setReorderingAllowed(true)
        }.commit()
    }
}
