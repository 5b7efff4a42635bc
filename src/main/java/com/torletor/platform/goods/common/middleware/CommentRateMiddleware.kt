/*
 * Turns comment reaction effects into rating calls on the repository, for any effect and state
 * types a screen plugs in through the adapter. For each matching effect it reads the current
 * state, logs analytics, and then either rates the comment or routes to phone login. A successful
 * rating emits no effect. A failure emits one snackbar error effect built from the exception and
 * the comment id.
 */
package com.torletor.platform.goods.common.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.entity.comment.CommentRating
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.goods.entity.comment.toSelfReactedState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class CommentRateMiddleware<Effect, State, CommentRateEffect : Effect>(
    private val repository: GoodsCommentsRepository,
    private val logger: LentaLogger,
    private val router: Router,
    private val adapter: Adapter<Effect, State, CommentRateEffect>,
    private val analytics: GoodsAnalytics,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // flatMapConcat handles reactions one at a time, so the next filtered effect waits until
        // the previous rating flow finishes.
        return adapter.effectFilter(effects).flatMapConcat { commentRateEffect ->
            val state = states.first()
            // Analytics are logged before the authorization check, so reactions from signed-out
            // users are logged too.
            adapter.logReaction(analytics, commentRateEffect, state)
            // Unauthorized users are sent to phone login instead of rating the comment
            if (adapter.isAuthorized(states)) {
                commentRate(commentRateEffect)
            } else {
                router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.REVIEW_REACTION))
                emptyFlow()
            }
        }
    }

    suspend fun commentRate(commentRateEffect: CommentRateEffect): Flow<Effect> = try {
        val rating = CommentRating(
            adapter.commentId(commentRateEffect),
            adapter.reaction(commentRateEffect).toSelfReactedState(),
        )
        repository.commentRate(rating)
        emptyFlow()
    } catch (e: Exception) {
        logger.logError(e)
        // Emits one error effect with the exception and the same comment id as the failed rating.
        flowOf(adapter.snackbarErrorEffect(e, adapter.commentId(commentRateEffect)))
    }

    /**
     * Supplies each screen-specific step as a lambda. isAuthorized suspends and gets the whole
     * state flow rather than one snapshot.
     */
    class Adapter<Effect, State, CommentRateEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<CommentRateEffect>,
        val isAuthorized: suspend (Flow<State>) -> Boolean,
        val commentId: (CommentRateEffect) -> Int,
        val reaction: (CommentRateEffect) -> SelfReaction,
        val snackbarErrorEffect: (Throwable, Int) -> Effect,
        val logReaction: (GoodsAnalytics, CommentRateEffect, State) -> Unit,
    )
}
