/*
 * Outcome of a favorites operation on one goods id: each case carries goodsId and its
 * OperationType, and Fail also carries the error.
 */
package com.torletor.platform.favorites

/**
 * goodsId is open so each data subclass overrides it, which puts it into that subclass's equals,
 * hashCode and toString.
 */
sealed class FavoritesResult(open val goodsId: String) {

    data class Success(
        override val goodsId: String,
        val type: OperationType
    ) : FavoritesResult(goodsId)

    data class Accepted(
        override val goodsId: String,
        val type: OperationType
    ) : FavoritesResult(goodsId)

    data class Fail(
        override val goodsId: String,
        val type: OperationType,
        val error: Throwable
    ) : FavoritesResult(goodsId)
}
