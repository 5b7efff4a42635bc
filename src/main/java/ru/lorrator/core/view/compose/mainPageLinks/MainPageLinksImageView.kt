/*
 * Shows an image that Coil loads asynchronously from a URI, and uses a bundled drawable both while
 * loading and after a failed load.
 */
package ru.lorrator.core.view.compose.mainPageLinks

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
fun MainPageLinksImageView(
    modifier: Modifier,
    contentDescription: String = "",
    imageUri: String
) {
    // The placeholder covers only the loading phase; a failed load is handled below.
    val painter =
        rememberAsyncImagePainter(
            ImageRequest
                .Builder(context = LocalContext.current)
                .data(data = imageUri)
                .placeholder(R.drawable.ic_lenta_white)
                .build()
        )
    // Reading painter.state here recomposes when the load fails, which swaps in the same drawable
    // used as the placeholder.
    Image(
        painter = if (painter.state is AsyncImagePainter.State.Error)
            painterResource(id = R.drawable.ic_lenta_white) else painter,
        contentDescription = contentDescription,
        modifier = modifier
    )
}
