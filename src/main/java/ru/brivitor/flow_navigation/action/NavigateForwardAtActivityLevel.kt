package ru.brivitor.flow_navigation.action

import android.app.Activity
import androidx.fragment.app.Fragment
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_navigation.ActivityNavigationEffects

/**
 * Pairs the activity to launch with the flow class passed to the base action. Both optional
 * settings below stay null unless a caller sets them.
 */
open class NavigateForwardAtActivityLevel(
    val activityClass: Class<out Activity>,
    flowClass: Class<out Flow>
) : NavigateForward(flowClass) {

    /**
     * Custom navigation effect for launching activity.
     */
    open var navigationEffects: ActivityNavigationEffects? = null

    /**
     * Custom start fragment class for the launched activity.
     */
    open var customStartDestinationClass: Class<out Fragment>? = null
}
