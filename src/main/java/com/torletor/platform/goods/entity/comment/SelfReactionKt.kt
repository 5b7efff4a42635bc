/*
 * Turns a reaction action into the state that results from it.
 */
@file:JvmName("SelfReactionKt")

package com.torletor.platform.goods.entity.comment

/**
 * Clear always wins over direction: RateDown(true) gives NOT_REACTED, and RateUp(false) gives
 * RATE_UP.
 */
fun SelfReaction.toSelfReactedState(): SelfReactedState =
    when (this) {
        is SelfReaction.RateUp ->
            if (clear) SelfReactedState.NOT_REACTED
            else SelfReactedState.RATE_UP

        is SelfReaction.RateDown ->
            if (clear) SelfReactedState.NOT_REACTED
            else SelfReactedState.RATE_DOWN
    }
