package ru.brivitor.flow_navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.FlowStore
import ru.brivitor.flow_navigation.action.NavigateForwardAtActivityLevel
import ru.brivitor.flow_navigation.action.NavigateForwardAtFragmentLevel

/**
 * An activity whose screens are navigation holder fragments; the primary one (the shown line)
 * takes the fragment navigation.
 */
interface NavigationActivity {

    val activityNavigationController: ActivityNavigationController
        get() = ActivityNavigationController(this as Activity)

    /**
     * Where the holders live; the activity's content by default.
     */
    val containerId: Int
        get() = android.R.id.content

    val primaryNavigationHolderFragment: NavigationHolderFragment?
        get() = (this as FragmentActivity).supportFragmentManager.primaryNavigationFragment as? NavigationHolderFragment

    val fragmentNavigationController: FragmentNavigationController?
        get() = primaryNavigationHolderFragment?.navigationController

    /**
     * The holder tagged [tag], added (shown if [isPrimary], else detached) when there is none yet.
     */
    fun obtainNavigationHolderFragment(
        startDestinationClass: Class<out Fragment>,
        tag: String,
        isPrimary: Boolean
    ): NavigationHolderFragment {
        val manager = (this as FragmentActivity).supportFragmentManager
        (manager.findFragmentByTag(tag) as? NavigationHolderFragment)?.let { return it }
        val holder = NavigationHolderFragment.newInstance(startDestinationClass)
        manager.beginTransaction().apply {
            add(containerId, holder, tag)
            if (isPrimary) setPrimaryNavigationFragment(holder) else detach(holder)
        }.commitNow()
        return holder
    }

    /**
     * Back within the primary line; the activity finishes when the line is at its root.
     */
    fun onBackPressed() {
        if (fragmentNavigationController?.navigateBack() != true) (this as Activity).finish()
    }

    /**
     * Carries out a forward navigation action: the opened flow gets it as initial action. False
     * for any other action.
     */
    fun navigate(action: Action): Boolean = when (action) {
        is NavigateForwardAtFragmentLevel -> {
            val controller = fragmentNavigationController ?: return false
            FlowStore.prepareInitialAction(action)
            if (action.clearHistory) controller.navigateToRoot()
            controller.navigateForward(
                action.fragmentClass.getDeclaredConstructor().newInstance(),
                action.clearHistory,
                action.navigationEffects
            )
            true
        }
        is NavigateForwardAtActivityLevel -> {
            FlowStore.prepareInitialAction(action)
            activityNavigationController.navigateForward(
                action.activityClass,
                action.clearHistory,
                action.navigationEffects,
                action.customStartDestinationClass
            )
            true
        }
        else -> false
    }
}
