/*
 * Converts cart-item notifications on the all-comments screen into CartItemNotify effects that
 * carry the current goods id, and emits nothing else.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.common.entity.toGoodsItemNotifyEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class CurrentCartItemMapperMiddleware :
    (Flow<CommentsAllEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllEffect> {
    /**
     * Effects of any other type are filtered out, not passed through.
     */
    override fun invoke(
        effects: Flow<CommentsAllEffect>,
        states: Flow<CommentsAllState>
    ): Flow<CommentsAllEffect> =
        effects
            .filterIsInstance<CommentsAllEffect.CurrentCartItemNotify>()
            .map { notify ->
                // The goods id comes from the current state at the moment the effect arrives
                val state = states.first()
                // If the states flow completes without emitting, first() throws
                // NoSuchElementException.
                CommentsAllEffect.CartItemNotify(notify.notifyEffect.toGoodsItemNotifyEffect(state.goods.id))
            }
}
