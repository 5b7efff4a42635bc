/*
 * Shows an image loaded asynchronously from a URL through Coil, with a local drawable shown until
 * it arrives or if loading fails.
 */
package ru.lorrator.core.view.compose.blocks

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import ru.lorrator.core.R

@Composable
fun LoadImage(modifier: Modifier = Modifier, imageUrl: String) {
    // The same drawable serves as the loading placeholder and the error image; crossfade animates
    // the switch once the real image loads.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(data = imageUrl)
            .apply(
                block = {
                    placeholder(R.drawable.placeholder_good_photo)
                    error(R.drawable.placeholder_good_photo)
                    crossfade(true)
                }
            ).build()
    )

    // Every image gets the same fixed content description, whatever the URL.
    Image(
        painter = painter,
        contentDescription = "loaded image",
        modifier = modifier,
    )
}
