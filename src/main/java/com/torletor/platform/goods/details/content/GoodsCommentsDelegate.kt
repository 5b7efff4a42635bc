/*
 * Builds the comments section of a goods details lazy list from a GoodsCommentsViewState and
 * routes user taps to GoodsDetailsViewModel as GoodsDetailsAction.Comment actions.
 * goodsCommentsDelegate picks which items to emit from the state's comments and visibility flags,
 * and the composables below draw those pieces. No state is held here, and every interaction goes
 * through viewModel.action.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.R
import com.torletor.platform.goods.content.CommentItem
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Emits items in a fixed order: a leading item, then either the empty-state title or the title
 * plus one row per comment, then exactly one closing item. It runs inside a LazyColumn content
 * builder, so the item list is rebuilt whenever that builder runs again with new state.
 */
fun LazyListScope.goodsCommentsDelegate(state: GoodsViewState.GoodsCommentsViewState, viewModel: GoodsDetailsViewModel) {
    val comments = state.comments
    item {
    }

    // When comments is empty, CommentsTitle is not emitted, so the "all" link never shows even if
    // isAllCommentsButtonVisible is true.
    if (comments.isEmpty()) {
        item {
            NoCommentsTitle()
        }
        item {
        }
    } else {
        item {
            CommentsTitle(state.isAllCommentsButtonVisible, viewModel)
        }

        // Keying by comment.id lets rows keep their composition state when comments are inserted
        // or reordered; ids must be unique, because LazyColumn throws on duplicate keys. The rate
        // callback forwards the tapped index and the current SelfReaction unchanged inside a Rate
        // action.
        items(
            items = comments,
            key = { comment -> comment.id }
        ) { comment ->
            CommentItem(
                itemState = comment,
                onRateClicked = { rateIndex: Int, selfReactedState: SelfReaction ->
                    viewModel.action(
                        GoodsDetailsAction.Comment.Rate(rateIndex, selfReactedState)
                    )
                }
            )
            // A 1dp divider follows every comment, including the last one.
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Theme.colors.backgroundSecondary)
            )
        }

        item {
        }
    }

    // Exactly one of the write button or the purchase notice is shown, chosen only by this flag.
    if (state.isWriteCommentButtonVisible) {
        item {
            WriteCommentButton(viewModel)
        }
    } else {
        item {
            CannotWriteComment()
        }
    }
}

/**
 * A tap sends Comment.Create, and the view model decides what happens next. The button is padded
 * by largeSpacing horizontally and 12dp vertically.
 */
@Composable
fun WriteCommentButton(model: GoodsDetailsViewModel) {
    Box(
        modifier = Modifier
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 12.dp
            )
    ) {
        Buttons.SecondaryButton(
            text = stringResource(R.string.lp_goods_write_comment),
            onClick = {
                model.action(GoodsDetailsAction.Comment.Create)
            }
        )
    }
}

@Composable
fun CannotWriteComment() {
    // Full-width panel with 8dp rounded corners and centred, non-clickable text explaining that a
    // purchase is required before commenting.
    Box(
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Theme.colors.backgroundSecondary, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        NonClickArea(text = stringResource(R.string.lp_goods_product_can_be_commented_after_purchase))
    }
}

/**
 * The row has a fixed height of 48dp. The headline takes weight 1f, which pushes the optional link
 * to the end of the row.
 */
@Composable
fun CommentsTitle(isAllCommentsButtonVisible: Boolean, model: GoodsDetailsViewModel) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Texts.Headline(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            text = stringResource(R.string.lp_goods_comments),
        )
        if (isAllCommentsButtonVisible) {
            // The whole inner row, both text and chevron, is one tap target with no ripple, and a
            // tap sends Comment.OpenAll.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickableWithoutIndication(
                        onClick = {
                            model.action(GoodsDetailsAction.Comment.OpenAll)
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Texts.Footnote1SemiBold(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = stringResource(R.string.lp_goods_all),
                    color = Theme.colors.mainSecondary,
                )
                // contentDescription is null because the chevron only decorates the text label
                // beside it.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentDescription = null,
                    tint = Theme.colors.mainSecondary
                )
            }
        }
    }
}

/**
 * Uses the same 48dp layout and padding as CommentsTitle but has no link, so the header height is
 * the same whether or not comments exist.
 */
@Composable
fun NoCommentsTitle() {
    Row(
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Texts.Headline(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            text = stringResource(R.string.lp_goods_no_comments_yet),
        )
    }
}
