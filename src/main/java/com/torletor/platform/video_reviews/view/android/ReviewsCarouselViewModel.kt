/*
 * Holds the carousel's interactor and state flow. Both fields are lateinit and must be assigned
 * before ReviewsCarousel reads them, or access throws.
 */
package com.torletor.platform.video_reviews.view.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.video_reviews.VideoReviewsViewModelComponent
import com.torletor.platform.video_reviews.view.mvi.ReviewsCarouselInteractor
import com.torletor.platform.video_reviews.view.mvi.ReviewsCarouselState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class ReviewsCarouselViewModel : ViewModel(), VideoReviewsViewModelComponent.ViewModel {

    lateinit var interactor: ReviewsCarouselInteractor
    lateinit var state: StateFlow<ReviewsCarouselState>

    override fun onCleared() {
        // Cancels the interactor's coroutine scope, stopping its work when the view model is
        // destroyed.
        interactor.cancel()
        super.onCleared()
    }

}
