/*
 * Shows a listing photo loaded from imageUri through Coil, with the placeholder drawable set on
 * the request. The drawn painter is chosen in a fixed order: the over-eighteen drawable for adult
 * listings, then the placeholder if loading failed, and otherwise the async painter itself.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import ru.lorrator.core.R

@Composable
fun ListingImageView(
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    imageUri: String,
    isAdult: Boolean = false
) {
    val model = ImageRequest
        .Builder(LocalContext.current)
        .data(imageUri)
        .placeholder(R.drawable.placeholder_good_photo)
        .build()

    val asyncImagePainter = rememberAsyncImagePainter(model = model)

    // isAdult is tested first, so an adult listing shows the over-eighteen image whatever the load
    // state.
    val painter = when {
        isAdult -> {
            painterResource(id = R.drawable.ic_over_eighteen)
        }
        // No error drawable is set on the request, so a failed load is drawn with the placeholder
        // here.
        asyncImagePainter.state is AsyncImagePainter.State.Error -> {
            painterResource(id = R.drawable.placeholder_good_photo)
        }
        else -> {
            asyncImagePainter
        }
    }
    Image(
        modifier = modifier,
        painter = painter,
        contentDescription = contentDescription
    )
}
