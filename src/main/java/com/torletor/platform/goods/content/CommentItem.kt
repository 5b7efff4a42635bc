/*
 * Composable layout for one comment card. A header row shows the avatar, then a column with the
 * star rating and creation date, then the rate-up and rate-down controls. Those controls sit at
 * the right edge because a weighted spacer fills the space between. The comment text goes below
 * the header. Both rate controls get the same CommentViewState and the onRateClicked callback, so
 * their clicks report the comment id and chosen reaction to the caller.
 */
package com.torletor.platform.goods.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.torletor.platform.goods.R
import com.torletor.platform.goods.comments.all.CommentViewState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.uikit.Theme
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

@Composable
internal fun CommentItem(
    itemState: CommentViewState,
    onRateClicked: (commentId: Int, userReaction: SelfReaction) -> Unit
) = Column(
    modifier = Modifier
        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads userPic into a 32dp circle, cropping it to fill the square. The same avatar
        // drawable is shown while loading, on a failed load and when the model is null.
        AsyncImage(
            model = itemState.userPic,
            contentDescription = null,
            modifier = Modifier
                .width(32.dp)
                .height(32.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.lp_core_uikit_ic_avatar_32),
            error = painterResource(R.drawable.lp_core_uikit_ic_avatar_32),
            fallback = painterResource(R.drawable.lp_core_uikit_ic_avatar_32),
            contentScale = ContentScale.Crop
        )
        // The 13dp start padding separates the stars and date from the avatar.
        Column(
            modifier = Modifier.padding(start = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The constant 5 is passed together with this comment's stars value.
            RatingStars.MiniLineRatingStars(
                RatingStars.RatingStarsData(
                    5,
                    itemState.stars
                )
            )
            Texts.Caption1Medium(
                text = itemState.created,
                color = Theme.colors.textSecondary
            )
        }
        // Weight 1f takes up all the width left over, pushing the rate controls to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Rate-up is placed left of rate-down, and both are aligned to the top of their row.
            CommentRateUp(itemState, onRateClicked)
            CommentRateDown(itemState, onRateClicked)
        }
    }
    // The text spans the card under the header with a 16dp gap.
    Texts.FootnoteMedium(
        text = itemState.text,
        modifier = Modifier.padding(top = 16.dp)
    )
}
