package com.torletor.uikit.components

/** The state of a like (favourite) heart: liked or not, and whether the change is animated. */
data class LikeData(
    val isLiked: Boolean,
    val isVisible: Boolean = true,
    val withAnimation: Boolean = false
)
