/*
 * Wraps a flow of nullable cart lists so downstream collectors receive only non-null lists; a null
 * emission is skipped and collection goes on.
 */
package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.entity.pojo.CartList

class NotNullCartFlow(private val flow: Flow<CartList?>) : Flow<CartList> {
    override suspend fun collect(collector: FlowCollector<CartList>) {
        return flow.collect(collector = NotNullFlowCollector(collector))
    }
}
