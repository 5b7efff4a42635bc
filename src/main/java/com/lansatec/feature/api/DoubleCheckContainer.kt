/*
 * Builds a component once from dependencies through double-checked locking; provide throws
 * IllegalStateException until init has run.
 */
package com.lansatec.feature.api

open class DoubleCheckContainer<T : Component, D : Dependencies>(
    val initializer: (D) -> T
) {
    @Volatile
    private var component: T? = null

    open fun init(dependencies: D) {
        if (component == null) {
            // The lock is the runtime class, shared by all instances of it; later init calls are
            // ignored.
            synchronized(javaClass) {
                if (component == null) {
                    component = initializer(dependencies)
                }
            }
        }
    }

    open fun provide(): T = checkNotNull(component)
}
