/*
 * Two composables draw a close icon from a drawable resource, both with a default image the caller
 * can replace. ClosingImage makes the image itself clickable and gives it a localized description,
 * while CloseImageButton places the image inside a Material IconButton that handles the click.
 */
package ru.lorrator.core.view.decoration.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

@Composable
fun ClosingImage(imageRes: Int = R.drawable.ic_close_blue_white, onCloseClickListener: () -> Unit) {
    // The padding comes before clickable in the modifier chain, so the 2dp end gap lies outside
    // the tappable area.
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.fragment_filter_close),
        modifier = Modifier
            .padding(end = 2.dp)
            .clickable { onCloseClickListener.invoke() },
        alignment = Alignment.TopCenter
    )
}

@Composable
fun CloseImageButton(modifier: Modifier = Modifier, imageRes: Int = R.drawable.ic_cancel_light_grey, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // Only the surrounding IconButton takes the click and the caller's modifier; this image
        // just paints the resource.
        Image(painter = painterResource(id = imageRes), contentDescription = "")
    }

}
