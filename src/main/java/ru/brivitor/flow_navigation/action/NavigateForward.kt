/*
 * Base action for navigating forward to a flow, with a clearHistory flag that defaults to false.
 */
package ru.brivitor.flow_navigation.action

import ru.brivitor.flow_architecture.BilateralInitialAction
import ru.brivitor.flow_architecture.Flow

abstract class NavigateForward(
    objectClass: Class<out Flow>
) : BilateralInitialAction(objectClass) {

    open var clearHistory = false
}
