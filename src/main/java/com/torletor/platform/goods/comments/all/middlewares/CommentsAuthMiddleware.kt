/*
 * Publishes an AuthStatusChanged effect for each value of the repository's authorization flow and
 * ignores incoming effects and state.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.details.repository.AuthStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class CommentsAuthMiddleware(
    private val repository: AuthStatusRepository,
) : Middleware<CommentsAllEffect, CommentsAllState, CommentsAllEffect> by {
    _: Flow<CommentsAllEffect>,
    _ ->
    repository
        .isAuthorizedFlow()
        .mapLatest { status ->
            CommentsAllEffect.AuthStatusChanged(status)
        }
}
