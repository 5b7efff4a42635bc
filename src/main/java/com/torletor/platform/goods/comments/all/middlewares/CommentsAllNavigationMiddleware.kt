/*
 * Reacts to CreateComment effects by reading the goods from state and telling the router to open
 * the create-comment screen for it, while emitting no effects back.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class CommentsAllNavigationMiddleware(
    private val router: Router,
    private val analytics: GoodsAnalytics,
) : Middleware<CommentsAllEffect, CommentsAllState, CommentsAllEffect> by { effects, states ->
    effects
        .filterIsInstance<CommentsAllEffect.CreateComment>()
        .flatMapLatest {
            // first() waits for one state value and uses its goods, and flatMapLatest cancels that
            // wait if a newer CreateComment arrives.
            states
                .first()
                .goods
                .let { GoodsNavigationCommand.OpenGoodsCreateComment(it) }
                .also { router.navigate(it) }

            // Navigation is done as a side effect, so each CreateComment maps to an empty flow.
            emptyFlow()
        }
}
