/*
 * Creates lazy values that skip synchronization, so only one thread should use them.
 */
package com.lansatec.core.kotlin.delegate

inline fun <T> unsafeLazy(noinline initializer: () -> T): Lazy<T> {
    // With NONE and more than one thread, the initializer may run more than once.
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
