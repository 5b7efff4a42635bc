/*
 * Links Compose to the reviews view. It provides a remembered visibility state, an AndroidView
 * host that hands the composition's lifecycle owner to the view before each caller update, and a
 * listener that passes the view's empty-reviews report on to the interactor.
 */
package com.torletor.platform.video_reviews.view.android

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.torletor.platform.video_reviews.view.mvi.ReviewsCarouselInteractor

/**
 * The state is created once per composition position and survives recompositions.
 */
@Composable
fun rememberReviewsCarouselState(): ReviewsCarouselVisibilityState =
    remember { ReviewsCarouselVisibilityState() }

/**
 * Hosts the reviews view; update runs on creation and on every recomposition.
 */
@Composable
fun ReviewsAndroidView(
    lifecycleOwner: LifecycleOwner,
    update: (ReviewsView) -> Unit
) {
    // The lifecycle owner is set before update runs, so the caller's update already sees it on the
    // view.
    AndroidView(factory = { context: Context -> ReviewsView(context) }, update = { view ->
        view.lifecycleOwner = lifecycleOwner
        update(view)
    })
}

object ReviewsListenerFactory {
    /**
     * A product without reviews hides the carousel.
     */
    fun create(
        context: Context,
        reviewsInteractor: ReviewsCarouselInteractor
    ): ReviewsView.Listener = object : ReviewsView.Listener {
        // The interactor decides from this report how the carousel state changes.
        override fun onReviewsEmpty() {
            reviewsInteractor.onReviewsEmpty()
        }
    }
}
