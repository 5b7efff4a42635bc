/*
 * Base wrapper for a named transaction that keeps its child spans in start order; subclasses
 * supply the tracing entity.
 */
package ru.lorrator.monitoring

abstract class MonitoringTransaction<T, C>(open var name: String, operation: String) {
    abstract fun getEntity(): T
    val children = mutableListOf<Child<C>>()
    abstract fun startChild(name: String): Child<C>
    abstract fun setThrowable(throwable: Throwable)

    fun finishChild(name: String) {
        // With duplicate names, the newest child is finished; no match does nothing.
        val child = children.findLast { it.name() == name }
        child?.finish()
    }

    abstract class Child<C>(val entity: C) {
        abstract fun name(): String
        abstract fun finish()
    }
}
