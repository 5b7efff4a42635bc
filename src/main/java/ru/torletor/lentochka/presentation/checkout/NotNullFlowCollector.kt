package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-null values to the downstream collector.
class NotNullFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T?> {

    /**
     * Nulls are dropped silently, with no downstream emit and no error.
     */
    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
