/*
 * Singleton no-op for places needing a () -> Unit handler.
 */
package ru.lorrator.core.view.compose

object CartPriceViewEmptyAction: () -> Unit {
    override fun invoke() {}
}
