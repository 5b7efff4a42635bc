/*
 * Adds one item to a lazy list that shows a video reviews carousel for the given goods id. A
 * headline sits above the carousel only while the carousel state reports itself visible. The state
 * is created inside the item and passed to ReviewsCarousel, so the headline check and the carousel
 * read the same state object.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.R
import com.torletor.platform.video_reviews.view.android.ReviewsCarousel
import com.torletor.platform.video_reviews.view.android.rememberReviewsCarouselState
import com.torletor.uikit.components.Texts

fun LazyListScope.goodsVideoReviewsDelegate(
    goodsId: String,
) {
    // The key is fixed, so calling this delegate twice on one list would produce duplicate item
    // keys.
    item(key = "VIDEO_REVIEWS_KEY") {

        // Created inside the item content so that the headline condition below and the carousel
        // share this one instance.
        val state = rememberReviewsCarouselState()

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
        ) {
            // Only the headline depends on isVisible. When it is false, the column holds just the
            // carousel, and the 16dp spacing applies only between children that are actually
            // present.
            if (state.isVisible) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .height(48.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    // weight(1f) lets the headline take the row's remaining width, and the 16dp
                    // horizontal padding insets it from the screen edges.
                    Texts.Headline(
                        text = stringResource(R.string.lp_goods_video_reviews),
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
            // Composed on every pass whether or not the headline is shown, with the goods id and
            // the shared state passed positionally.
            ReviewsCarousel(
                goodsId,
                state
            )
        }
    }
}
