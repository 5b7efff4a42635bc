package com.torletor.platform.video_reviews.view.mvi

import com.torletor.platform.entity.StylesForVideoReviews

/**
 * isShowed says whether the carousel is composed at all.
 */
data class ReviewsCarouselState(
    val isShowed: Boolean
) {
    fun getStylesForVideoReviews(): StylesForVideoReviews = StylesForVideoReviews()
}
