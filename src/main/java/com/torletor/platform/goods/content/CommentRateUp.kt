/*
 * Draws the thumb-up icon and the up-vote count for one comment, mirroring the rate-down control
 * but keyed to RATE_UP and the success accent. A tap reports a RateUp reaction for the comment id,
 * and it asks to clear the reaction when RATE_UP is already set. Taps are dropped while the
 * comment is in backup. Unlike the rate-down control it adds no start padding, so the whole row is
 * clickable.
 */
package com.torletor.platform.goods.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.R
import com.torletor.platform.goods.comments.all.CommentViewState
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun CommentRateUp(
    itemState: CommentViewState,
    onRateUpClicked: (id: Int, reaction: SelfReaction) -> Unit
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.clickableWithoutIndication {
            // When isCommentInBackup is true, nothing is sent and the visual state is left
            // unchanged.
            if (!itemState.isCommentInBackup) {
                // Example: if the current reaction is RATE_UP, the tap sends RateUp(clear = true);
                // if it is RATE_DOWN or NOT_REACTED, it sends RateUp(clear = false).
                onRateUpClicked(
                    itemState.id,
                    SelfReaction.RateUp(
                        clear = itemState.selfCommentRate == SelfReactedState.RATE_UP,
                    )
                )
            }
        }
    ) {
        val selfCommentRate = itemState.selfCommentRate
        Icon(
            painterResource(R.drawable.lp_core_uikit_ic_thumb_up_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = when (selfCommentRate) {
                // Any state other than RATE_UP, including RATE_DOWN, gets the neutral tertiary
                // tint.
                SelfReactedState.RATE_UP -> {
                    Theme.colors.accentSuccess
                }

                else -> {
                    Theme.colors.backgroundTertiary
                }
            },
        )
        // The count uses the same condition as the icon tint, so the icon and number always
        // highlight together.
        Texts.Footnote1Medium(
            text = itemState.rateUp.toString(),
            modifier = Modifier.padding(start = 4.dp),
            color = if (itemState.selfCommentRate == SelfReactedState.RATE_UP) {
                Theme.colors.accentSuccess
            } else {
                Theme.colors.textSecondary
            },
        )
    }
}
