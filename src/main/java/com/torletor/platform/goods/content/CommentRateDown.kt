/*
 * Draws the thumb-down icon and the down-vote count for one comment. Both are tinted with the
 * attention accent when the user's own reaction is RATE_DOWN. A tap reports a RateDown reaction
 * with the comment id to the caller. The composable reads everything from CommentViewState and
 * keeps no state of its own.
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
fun CommentRateDown(
    itemState: CommentViewState,
    onRateDownClicked: (id: Int, reaction: SelfReaction) -> Unit
) {
    // The padding comes before the click modifier, so the 16dp start gap lies outside the tappable
    // area.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(start = 16.dp)
            .clickableWithoutIndication {
                // Comments flagged isCommentInBackup ignore taps entirely and send no reaction,
                // though the icon and count still render normally.
                if (!itemState.isCommentInBackup) {
                    // clear is true only when the current reaction is already RATE_DOWN, so a
                    // second tap asks to remove it. From RATE_UP or NOT_REACTED the tap sends
                    // RateDown(clear = false).
                    onRateDownClicked(
                        itemState.id,
                        SelfReaction.RateDown(
                            clear = itemState.selfCommentRate == SelfReactedState.RATE_DOWN
                        )
                    )
                }
            }
    ) {
        val selfCommentRate = itemState.selfCommentRate
        Icon(
            painterResource(R.drawable.lp_core_uikit_ic_thumb_down_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = when (selfCommentRate) {
                // Only RATE_DOWN gets the accent; RATE_UP and NOT_REACTED both fall through to the
                // tertiary tint.
                SelfReactedState.RATE_DOWN -> {
                    Theme.colors.accentAttention
                }

                else -> {
                    Theme.colors.backgroundTertiary
                }
            },
        )
        // Shows rateDown as a plain number, which is 0 when the source comment had none, coloured
        // to match the icon.
        Texts.Footnote1Medium(
            text = itemState.rateDown.toString(),
            modifier = Modifier.padding(start = 4.dp),
            color = if (itemState.selfCommentRate == SelfReactedState.RATE_DOWN) {
                Theme.colors.accentAttention
            } else {
                Theme.colors.textSecondary
            },
        )
    }
}
