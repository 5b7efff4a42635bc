/*
 * Tracks whether the carousel view currently has a non-zero height, stored as Compose snapshot
 * state so readers recompose when it changes.
 */
package com.torletor.platform.video_reviews.view.android

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ReviewsCarouselVisibilityState {

    var isVisible by mutableStateOf(false)

    /**
     * Runs on each layout change of the view it is attached to. A collapsed view with height 0
     * sets isVisible to false.
     */
    val onLayoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            isVisible = view.height > 0
        }
}
