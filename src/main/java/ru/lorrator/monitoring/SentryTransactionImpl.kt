package ru.lorrator.monitoring

import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry

class SentryTransactionImpl(name: String, operation: String) : MonitoringTransaction<ITransaction, ISpan>(name, operation) {
    /**
     * The Sentry transaction starts when this object is constructed, not when it is first used.
     */
    private val entity: ITransaction = Sentry.startTransaction(name, operation)

    // Reads the stored name, while a new name is stored and passed on to the Sentry transaction
    override var name: String
        get() = super.name
        set(value) {
            super.name = value
            entity.name = value
        }

    override fun getEntity(): ITransaction = entity

    override fun startChild(name: String): MonitoringTransaction.Child<ISpan> {
        // The name becomes the span operation, which is how finishChild(name) later finds this
        // child.
        val child = SentryTransactionChild(entity.startChild(name))
        children.add(child)
        return child
    }

    override fun setThrowable(throwable: Throwable) {
        entity.throwable = throwable
    }
}
