/*
 * Forward navigation action that targets a fragment class within a flow, with optional fragment
 * navigation effects that stay null unless the caller sets them.
 */
package ru.brivitor.flow_navigation.action

import androidx.fragment.app.Fragment
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_navigation.FragmentNavigationEffects

open class NavigateForwardAtFragmentLevel(
    val fragmentClass: Class<out Fragment>,
    flowClass: Class<out Flow>
) : NavigateForward(flowClass) {

    /**
     * Custom navigation effect for launching fragment.
     */
    open var navigationEffects: FragmentNavigationEffects? = null
}
