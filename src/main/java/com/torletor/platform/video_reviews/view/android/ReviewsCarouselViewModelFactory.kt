/*
 * Lets ViewModelProvider build the reviews carousel's view model through the component factory.
 * Each create call builds a fresh component and returns that component's view model.
 */
package com.torletor.platform.video_reviews.view.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.video_reviews.VideoReviewsViewModelComponent

class ReviewsCarouselViewModelFactory(
    private val factory: VideoReviewsViewModelComponent.Factory
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the component's ViewModel is always returned.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().viewModel as T
    }
}
