package com.torletor.platform.video_reviews.view.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the carousel state; the reviews view reports through it that a product has no reviews.
 */
interface ReviewsCarouselInteractor : CoroutineScope {
    val stateFlow: StateFlow<ReviewsCarouselState>

    fun onReviewsEmpty()
}
