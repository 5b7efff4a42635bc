/*
 * Base for fragments with no extra saved state: additionalState is fixed to Unit, reads return
 * Unit and writes are ignored.
 */
package ru.torletor.for_customers.online_store.base.presentation.fragment

import ru.torletor.for_customers.online_store.base.BaseFlow
import ru.torletor.for_customers.online_store.base.BaseViewModel

abstract class SingleStateBaseFragment<F>(
    flowClass: Class<F>,
    viewModelClass: Class<out BaseViewModel<F>>,
    isShared: Boolean,
) : BaseFragment<F, Unit>(flowClass, viewModelClass, isShared) where F : BaseFlow {

    override var additionalState: Unit
        get() = Unit
        set(_) = Unit
}
