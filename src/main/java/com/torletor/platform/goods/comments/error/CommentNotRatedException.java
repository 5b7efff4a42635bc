/*
 * Checked exception, with no fields, signalling that a comment is unrated.
 */
package com.torletor.platform.goods.comments.error;

public final class CommentNotRatedException extends Exception {}
