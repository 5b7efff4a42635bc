/*
 * Saves a transition state as its targetState, so mid-animation it keeps the destination rather
 * than the current value.
 */
package com.torletor.platform.catalog.search

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaverScope

object IsExpandedSaver : (SaverScope, MutableTransitionState<Boolean>) -> Boolean {
    override fun invoke(scope: SaverScope, state: MutableTransitionState<Boolean>): Boolean = state.targetState
}
