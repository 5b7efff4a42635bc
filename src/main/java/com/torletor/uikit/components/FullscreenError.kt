/*
 * Shows a full-screen error state: a decorative image, a centred title and subtitle, and a primary
 * action button below them. The caller supplies the texts, the loading flag and the click handler.
 * The image, its size and the line limits have defaults, taken from the theme or from fixed
 * values.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

@Composable
fun FullscreenError(
    modifier: Modifier = Modifier,
    imagePainter: Painter = painterResource(id = Theme.drawables.fullscreenError),
    imageModifier: Modifier = Modifier.size(180.dp),
    errorTitle: String,
    errorTitleMaxLines: Int = 2,
    errorSubtitle: String,
    errorSubtitleMaxLines: Int = 5,
    buttonText: String,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // The outer column stacks the centred content block above the button. The caller's modifier is
    // applied only here, so how much of the screen this fills is up to the caller.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this block all the height the button does not use. That keeps the
        // button at the bottom and centres the image and texts in the space left over; without the
        // weight the button would sit directly under the subtitle.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services treat the image as decorative
            // and the title and subtitle carry the message.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = imageModifier
            )
            // The title is cut to errorTitleMaxLines (2 by default) and ends with an ellipsis. The
            // 46 dp top padding separates it from the image.
            Texts.H1Bold(
                text = errorTitle,
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = 46.dp,
                        end = Theme.dimens.largeSpacing,
                    ),
                maxLines = errorTitleMaxLines,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            // The subtitle uses the secondary text colour and allows up to 5 lines by default
            // before it is ellipsized.
            Texts.BodyMedium(
                text = errorSubtitle,
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = 8.dp,
                        end = Theme.dimens.largeSpacing,
                    ),
                color = Theme.colors.textSecondary,
                maxLines = errorSubtitleMaxLines,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The button sits outside the weighted block. isLoading is passed straight through, and
        // this composable never gates onClick itself, so any disabling while loading is left to
        // PrimaryButton.
        Buttons.PrimaryButton(
            text = buttonText,
            modifier = Modifier.padding(
                start = Theme.dimens.largeSpacing,
                end = Theme.dimens.largeSpacing,
                bottom = Theme.dimens.mediumSpacing,
            ),
            isLoading = isLoading,
            onClick = onClick,
        )
    }
}
