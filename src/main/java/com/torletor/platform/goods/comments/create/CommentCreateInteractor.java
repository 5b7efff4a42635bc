/*
 * Ties the comment-creation state and action types to the core Model contract.
 */
package com.torletor.platform.goods.comments.create;

import com.lansatec.core.Model;

public interface CommentCreateInteractor extends Model<CommentCreateState, CommentCreateAction> {}
