// Stand-in for the video-reviews vendor's carousel view, which no registry serves: it keeps the
// product, styles and listener it is given and, having no video source, reports every product as
// one without reviews, so the carousel stays empty.
package com.torletor.platform.video_reviews.view.android

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.torletor.platform.entity.StylesForVideoReviews

class ReviewsView(context: Context) : FrameLayout(context) {

    interface Listener {
        fun onReviewsEmpty()
    }

    var lifecycleOwner: LifecycleOwner? = null
    private var styles: StylesForVideoReviews? = null
    private var productId: String? = null
    private var listener: Listener? = null

    fun setStyles(styles: StylesForVideoReviews) {
        this.styles = styles
    }

    fun setProductId(productId: String?) {
        this.productId = productId
        report()
    }

    fun setReviewsListener(listener: Listener?) {
        this.listener = listener
        report()
    }

    private fun report() {
        if (productId != null) listener?.onReviewsEmpty()
    }
}
