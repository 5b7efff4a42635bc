/*
 * Refreshes the order edit limits view state, stopping the timer once no build-start time remains.
 * Any exception is logged rather than thrown.
 */
package ru.lorrator.cart.presentation

import timber.log.Timber

class TimerLimitsUpdater(private val viewModel: ShoppingCartViewModel) {

    fun update() {
        try {
            val currentViewState = viewModel.orderEditLimitsState.value

            // A null state also counts as finished. Otherwise the state is rebuilt from
            // editOrderLimits and becomes null when those limits are null.
            if (currentViewState?.timeToBuildStart == null) {
                viewModel.stopTimer()
                viewModel._orderEditLimitsState.value = null
            } else {
                viewModel._orderEditLimitsState.value = viewModel.editOrderLimits.value?.let {
                    with(viewModel) { it.toViewState() }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
