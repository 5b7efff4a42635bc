/*
 * Ties the all-comments state and action types to the core Model contract.
 */
package com.torletor.platform.goods.comments.all;

import com.lansatec.core.Model;

public interface CommentsAllInteractor extends Model<CommentsAllState, CommentsAllAction> {}
