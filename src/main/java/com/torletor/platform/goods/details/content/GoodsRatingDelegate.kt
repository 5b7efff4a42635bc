/*
 * Draws one rating row for a goods item, with the star rating on the left, an optional comments
 * link and an optional vendor id on the right. The showEmpty flag picks between an inactive star
 * with vote text and the active rating. The link appears only in the active case and only when
 * showCommentsLink is set, and it calls the supplied callback when tapped.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Link
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

@Composable
fun GoodsRatingDelegate(
    ratingViewState: GoodsViewState.RatingViewState,
    onCommentsClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In the empty case votesText is plain text beside the inactive star and cannot be tapped.
        if (ratingViewState.showEmpty) {
            RatingStars.TextRatingStarInactive(Modifier, ratingViewState.votesText)
        } else {
            RatingStars.TextRatingStar(
                rating = ratingViewState.rating,
                modifier = Modifier.padding(end = 12.dp)
            )
            if (ratingViewState.showCommentsLink) {
                Link(
                    text = ratingViewState.votesText,
                    onClick = onCommentsClick
                )
            }
        }

        // Null vendor text drops the label; otherwise fillMaxWidth takes the width left in the
        // row, so End alignment pushes the text to the right edge.
        ratingViewState.vendorIdText?.let { vendor ->
            Texts.Footnote1SemiBold(
                text = vendor,
                modifier = Modifier.fillMaxWidth(),
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.End
            )
        }
    }
}
