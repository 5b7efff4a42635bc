/*
 * Gives a new MutableTransitionState that starts expanded (true), each time it is called.
 */
package com.torletor.platform.catalog.search

import androidx.compose.animation.core.MutableTransitionState

object ExpandedTransitionStateDefault : () -> MutableTransitionState<Boolean> {
    override fun invoke(): MutableTransitionState<Boolean> = MutableTransitionState(true)
}
