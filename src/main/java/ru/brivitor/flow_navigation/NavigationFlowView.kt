package ru.brivitor.flow_navigation

import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.mvvm_impl.PrimaryFlowView

/**
 * The primary flow view of a navigation activity: forward navigation actions of its flow are
 * carried out by the activity.
 */
interface NavigationFlowView<F : Flow, S> : PrimaryFlowView<F, S> {
    override fun performAction(action: Action) {
        (this as? NavigationActivity)?.navigate(action)
    }
}
