/*
 * Models a rate-up or rate-down action, where clear means removing the reaction.
 */
package com.torletor.platform.goods.entity.comment

sealed class SelfReaction(open val clear: Boolean) {
    data class RateUp(override val clear: Boolean) : SelfReaction(clear)

    data class RateDown(override val clear: Boolean) : SelfReaction(clear)
}
