/*
 * Renders the listing's full-screen placeholder for missing or empty content from a view state
 * paired with listeners. A centred column shows an image picked by the image-resource value, a
 * one-line title and a two-line subtitle. When the state asks for it, a primary button pinned to
 * the bottom sends clicks to the placeholder listener.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun Placeholder(
    placeholderViewState: ListingViewStateWithListeners.Placeholder,
    modifier: Modifier = Modifier
) {
    // The Box lets the button sit over the column and align to the bottom edge, independent of the
    // column's centred content.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The column fills the whole box, so Arrangement.Center centres the image and texts
        // vertically over the full area, not just over their own height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = Theme.dimens.largeSpacing),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            with(placeholderViewState.viewState) {
                Image(
                    painter = when (imageResource) {
                        // With no else branch, this when expression compiles only while these two
                        // cases cover every ImageResource value.
                        ListingViewState.Placeholder.ImageResource.NOT_FOUND ->
                            painterResource(Theme.drawables.fullscreenNotFoundPlaceholder)
                        ListingViewState.Placeholder.ImageResource.EMPTY ->
                            painterResource(Theme.drawables.fullscreenEmptyPlaceholder)
                    },
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
                // The title is cut to one line with an ellipsis, and its side padding matches the
                // column's large spacing.
                Texts.H1Bold(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = 16.dp,
                            end = Theme.dimens.largeSpacing
                        ),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
                // The subtitle allows up to two lines in the secondary text colour before
                // ellipsizing.
                Texts.BodyMedium(
                    text = subTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = 4.dp,
                            end = Theme.dimens.largeSpacing
                        ),
                    color = Theme.colors.textSecondary,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Without this flag no button is drawn, so the placeholder offers no action.
        if (placeholderViewState.viewState.hasClearFilterButton) {
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                text = placeholderViewState.viewState.buttonText.ifEmpty {
                    // ifEmpty falls back only for a zero-length buttonText, so a whitespace-only
                    // text is shown as it is.
                    stringResource(
                        R.string.lp_core_listing_android_clear_filters
                    )
                },
                onClick = placeholderViewState.listeners.onPlaceholderButtonClick
            )
        }
    }
}
