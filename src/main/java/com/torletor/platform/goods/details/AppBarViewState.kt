/*
 * Holds the app bar's title and two favorites flags, compared by value.
 */
package com.torletor.platform.goods.details

data class AppBarViewState(
    val title: String,
    val isFavoriteVisible: Boolean,
    val inFavorites: Boolean,
)
