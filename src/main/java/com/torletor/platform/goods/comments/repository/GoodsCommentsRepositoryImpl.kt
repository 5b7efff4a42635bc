/*
 * Sends comment and rating requests for goods items and turns the replies into domain types. Each
 * method builds a request DTO whose REST header names the remote method, serializes it to JSON
 * with Gson and calls the network interface on the IO dispatcher. Successful comment votes and
 * comment additions are announced on two shared flows, so other collectors can react without
 * polling. Each announcement happens only after the network call returns without throwing.
 */
package com.torletor.platform.goods.comments.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.goods.android.entity.CommentRateBodyDto
import com.torletor.platform.goods.android.entity.CommentRateRequestDto
import com.torletor.platform.goods.android.entity.CommentsGetAllRequestBodyDto
import com.torletor.platform.goods.android.entity.CommentsGetAllRequestDto
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.goods.comments.create.dto.CommentAddBodyDto
import com.torletor.platform.goods.comments.create.dto.CommentAddRatingBodyDto
import com.torletor.platform.goods.comments.create.dto.CommentAddRatingRequestDto
import com.torletor.platform.goods.comments.create.dto.CommentAddRequestDto
import com.torletor.platform.goods.comments.data.GoodsCommentsNetInterface
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.CommentRating
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class GoodsCommentsRepositoryImpl(
    private val netInterface: GoodsCommentsNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
) : GoodsCommentsRepository {

    private val gson = Gson()

    /**
     * Built with default arguments, so it has no replay and no buffer: emit suspends until every
     * current subscriber has taken the value, and a subscriber that joins later never sees earlier
     * ratings.
     */
    private val commentRateMutableFlow = MutableSharedFlow<CommentRating>()
    override fun getCommentRatedFlow(): SharedFlow<CommentRating> = commentRateMutableFlow.asSharedFlow()

    /**
     * Carries only a signal with no payload, so collectors must fetch the comments again
     * themselves.
     */
    private val commentAddedMutableFlow = MutableSharedFlow<Unit>()
    override fun getCommentAddedFlow(): SharedFlow<Unit> = commentAddedMutableFlow.asSharedFlow()

    /**
     * Sends a CommentSearch request for a single goods item and maps each returned DTO to a
     * Comment, so an empty server list gives an empty result.
     */
    override suspend fun loadGoodsComments(goodsId: String): List<Comment> = withContext(dispatchers.io) {
        val dto = CommentsGetAllRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CommentSearch",
                netClientConfig = netClientConfig
            ),
            body = CommentsGetAllRequestBodyDto(
                goodsItemId = goodsId
            )
        )

        netInterface
            .loadGoodsComments(gson.toJson(dto))
            .body.commentList
            .map { it.toDomain() }
    }

    override suspend fun commentRate(rating: CommentRating): String = withContext(dispatchers.io) {
        val dto = CommentRateRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CommentRate",
                netClientConfig = netClientConfig
            ),
            body = CommentRateBodyDto(
                rating.commentId,
                when (rating.selfReactedState) {
                    // The when is exhaustive with no else branch, so a new SelfReactedState value
                    // stops compiling until it is given a vote number. Clearing a reaction sends
                    // 0.
                    SelfReactedState.RATE_UP -> 1
                    SelfReactedState.RATE_DOWN -> -1
                    SelfReactedState.NOT_REACTED -> 0
                }
            )
        )

        // If the result is null, this throws IllegalArgumentException with the given message and
        // the emit below never runs.
        val result = requireNotNull(
            netInterface
                .commentRate(gson.toJson(dto))
                .body.result
        ) { "Result must be non-null" }

        // This runs inside withContext, so the caller's return waits until all current subscribers
        // have received the rating.
        commentRateMutableFlow.emit(rating)

        result
    }

    override suspend fun ratingAdd(goodsId: String, rating: Int): GoodsRating = withContext(dispatchers.io) {
        val dto = CommentAddRatingRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "RatingAdd",
                netClientConfig = netClientConfig
            ),
            body = CommentAddRatingBodyDto(
                id = goodsId,
                rating = rating
            )
        )

        // Unlike commentRate and commentAdd, a rating change here is not announced on any flow.
        requireNotNull(
            netInterface
                .ratingAdd(gson.toJson(dto))
                .body.ratingDto
                .toDomain()
        )
    }

    /**
     * Returns the comment list carried in the CommentAdd response, with no separate CommentSearch
     * call.
     */
    override suspend fun commentAdd(
        goodsId: String,
        text: String
    ): List<Comment> = withContext(dispatchers.io) {
        val dto = CommentAddRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CommentAdd",
                netClientConfig = netClientConfig
            ),
            body = CommentAddBodyDto(
                id = goodsId,
                text = text
            )
        )

        val comments = netInterface
            .commentAdd(gson.toJson(dto))
            .body.commentList
            .map { it.toDomain() }

        // Fires only after both the call and the mapping succeed; an exception from either one
        // skips it.
        commentAddedMutableFlow.emit(Unit)

        comments
    }
}
