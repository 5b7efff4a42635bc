package ru.brivitor.flow_navigation

import androidx.lifecycle.ViewModelProvider
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.mvvm_impl.FlowViewModel
import ru.brivitor.flow_architecture.mvvm_impl.PrimaryFlowFragment

/**
 * A screen of the flow navigation: one view model, kept by the activity when [isShared]; forward
 * navigation actions of its flow are carried out by its navigation activity.
 */
abstract class NavigationFragment<F : Flow, S>(
    flowClass: Class<F>,
    private val viewModelClass: Class<out FlowViewModel<F>>,
    private val isShared: Boolean
) : PrimaryFlowFragment<F, S>(flowClass, true) {

    override val flowViewModelClasses: Array<Class<out FlowViewModel<F>>>
        get() = arrayOf(viewModelClass)

    override fun getViewModelProvider(factory: ViewModelProvider.Factory): ViewModelProvider =
        if (isShared) ViewModelProvider(requireActivity(), factory) else ViewModelProvider(this, factory)

    override fun performAction(action: Action) {
        (activity as? NavigationActivity)?.navigate(action)
    }
}
