/*
 * Repository contract for goods comments. Four suspend operations, seen from Java as Object
 * returns with a Continuation, load or add comments, add a goods rating and rate a comment. Two
 * shared flows carry comment-rated and comment-added events to collectors.
 */
package com.torletor.platform.goods.comments.repository;

import androidx.annotation.NonNull;

import com.torletor.platform.goods.entity.GoodsRating;
import com.torletor.platform.goods.entity.comment.Comment;
import com.torletor.platform.goods.entity.comment.CommentRating;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface GoodsCommentsRepository {
    Object loadGoodsComments(@NonNull String goodsId, Continuation<? super List<Comment>> continuation);
    Object ratingAdd(@NonNull String goodsId, int currentRating, Continuation<? super GoodsRating> continuation);
    Object commentAdd(@NonNull String goodsId, @NonNull String commentText, Continuation<? super List<Comment>> continuation);
    Object commentRate(@NonNull CommentRating commentRating, Continuation<? super String> continuation);
    @NonNull
    SharedFlow<CommentRating> getCommentRatedFlow();

    @NonNull
    SharedFlow<Unit> getCommentAddedFlow();
}
