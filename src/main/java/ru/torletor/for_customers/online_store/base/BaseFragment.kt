package ru.torletor.for_customers.online_store.base

import ru.torletor.for_customers.online_store.base.presentation.fragment.SingleStateBaseFragment

/**
 * A screen of a flow with the view model of [viewModelClass] and no additional state; with
 * [bindingRoot] the view model is kept by the activity, the root of the navigation line.
 */
abstract class BaseFragment<F : BaseFlow, V : BaseViewModel<F>>(
    flowClass: Class<F>,
    viewModelClass: Class<V>,
    bindingRoot: Boolean
) : SingleStateBaseFragment<F>(flowClass, viewModelClass, bindingRoot)
