/*
 * Wraps a Sentry span as a child, named by the span's operation.
 */
package ru.lorrator.monitoring

import io.sentry.ISpan

class SentryTransactionChild(entity: ISpan) : MonitoringTransaction.Child<ISpan>(entity) {

    override fun name(): String {
        return entity.operation
    }

    override fun finish() {
        entity.finish()
    }
}
