/*
 * Composable that hosts the Android video reviews view, driven by ReviewsCarouselViewModel state.
 * It wires the view's styles, product id and reviews listener from that state and interactor. By
 * default, the view model comes from a factory built on the application's VideoReviewsApi
 * component.
 */
package com.torletor.platform.video_reviews.view.android

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.video_reviews.VideoReviewsApi

/**
 * The carousel view is composed only while the view model state reports it as shown. Its layout
 * changes feed visibilityState.
 */
@Composable
fun ReviewsCarousel(
    productId: String? = null,
    visibilityState: ReviewsCarouselVisibilityState = rememberReviewsCarouselState(),
    vmFactory: ReviewsCarouselViewModelFactory = LocalContext.current.let { context ->
        remember {
            // The remember call has no keys, so the factory is built once for this composition.
            // The application context must be an Application that provides the VideoReviewsApi
            // component.
            ReviewsCarouselViewModelFactory(
                (context.applicationContext as Application)
                    .getComponent(VideoReviewsApi::class.java)
                    .videoReviewsFactory
            )
        }
    },
    viewModel: ReviewsCarouselViewModel = viewModel(factory = vmFactory)
) {
    // Collecting the state as Compose state recomposes this function on each emission, adding or
    // removing the view as isShowed changes.
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    if (state.value.isShowed) {
        ReviewsAndroidView(
            lifecycleOwner = LocalLifecycleOwner.current
        ) { reviewsView ->
            with(reviewsView) {
                addOnLayoutChangeListener(visibilityState.onLayoutChangeListener)
                setStyles(state.value.getStylesForVideoReviews())
                setProductId(productId)
                // The listener is built around the same interactor that the view model cancels
                // when it is cleared.
                setReviewsListener(
                    ReviewsListenerFactory.create(
                        context = context,
                        reviewsInteractor = viewModel.interactor
                    )
                )
            }
        }
    }
}
