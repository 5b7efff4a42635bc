/*
 * Feeds the comments screen the stamps that are available by turning repository updates into
 * screen effects.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository,
) : Function2<Flow<CommentsAllEffect>, Flow<CommentsAllState>, Flow<CommentsAllEffect>> {

    /**
     * Neither effects nor states are read. Each value from getAvailableStampsFlow becomes one
     * AvailableStampsLoaded effect.
     */
    override fun invoke(
        effects: Flow<CommentsAllEffect>,
        states: Flow<CommentsAllState>,
    ): Flow<CommentsAllEffect> =
        stampsRepository.getAvailableStampsFlow()
            .map { CommentsAllEffect.AvailableStampsLoaded(it) }
}
