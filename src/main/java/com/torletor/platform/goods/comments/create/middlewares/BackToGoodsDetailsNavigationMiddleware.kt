/*
 * Navigates back to the goods details screen each time a CommentAdded effect arrives, and emits no
 * effects of its own, so it only adds a navigation side effect to the effect pipeline.
 */
package com.torletor.platform.goods.comments.create.middlewares

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.comments.create.CommentCreateEffect
import com.torletor.platform.goods.comments.create.CommentCreateState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class BackToGoodsDetailsNavigationMiddleware(private val router: Router) :
    (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> {
    override fun invoke(
        effects: Flow<CommentCreateEffect>, states: Flow<CommentCreateState>
    ): Flow<CommentCreateEffect> = effects
        .filterIsInstance<CommentCreateEffect.CommentAdded>()
        .transformLatest {
            router.navigate(GoodsNavigationCommand.BackToDetails)
            emitAll(emptyFlow())
        }
}
