package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class CellsStart8_1(
    private val bodyStart: CellBodyStart
) {

    /** The content of the start image: drawn once the load succeeded. */
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope) {
        // Only draw the image once loading has succeeded
        if (scope.painter.state is AsyncImagePainter.State.Success) {
            // bodyStart must be CellBodyStart.SubcomposeAsyncImage. Any other subtype throws
            // ClassCastException on the size cast, but only once a load succeeds, so the mismatch
            // appears only then.
            Image(
                painter = scope.painter,
                contentDescription = null,
                modifier = Modifier.size((bodyStart as CellBodyStart.SubcomposeAsyncImage).iconSize.dp)
            )
        }
    }
}
