/*
 * Builds a new MutableTransitionState whose current and target state both start at the given
 * Boolean.
 */
package com.torletor.platform.catalog.search

import androidx.compose.animation.core.MutableTransitionState

object ExpandedTransitionStateFactory : (Boolean) -> MutableTransitionState<Boolean> {
    override fun invoke(initialState: Boolean): MutableTransitionState<Boolean> = MutableTransitionState(initialState)
}
