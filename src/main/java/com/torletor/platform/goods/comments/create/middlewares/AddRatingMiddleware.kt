/*
 * Turns each AddRating effect into a rating submission. It reads the current state, sends the
 * selected star rating for the goods item to analytics and the repository, and emits RatingAdded,
 * or a logged Error effect if either step throws.
 */
package com.torletor.platform.goods.comments.create.middlewares

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.create.CommentCreateEffect
import com.torletor.platform.goods.comments.create.CommentCreateState
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AddRatingMiddleware(
    private val repository: GoodsCommentsRepository,
    private val logger: LentaLogger,
    private val analytics: GoodsAnalytics,
) : (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> {

    override fun invoke(
        effects: Flow<CommentCreateEffect>,
        states: Flow<CommentCreateState>
    ): Flow<CommentCreateEffect> = effects
        .filterIsInstance<CommentCreateEffect.AddRating>()
        .map { states.first() }
        .map {
            try {
                val good = it.goods
                // The selected index is zero-based, the rating starts at one
                val rating = it.ratingStarsState.indexOfSelectedRating.inc()
                // A selected index of 2 gives a rating of 3. Analytics runs first, so it is
                // recorded even if ratingAdd then fails.
                analytics.allReviewsWriteReview(good.id, rating)
                repository.ratingAdd(good.id, rating)
                CommentCreateEffect.RatingAdded
            } catch (exception: Exception) {
                logger.logError(exception)
                CommentCreateEffect.Error(exception)
            }
        }
}
