/*
 * Shows goods photos over the whole screen on the theme's primary background, either as a
 * swipeable pager with a page indicator or as one image, and every photo is drawn by
 * ZoomableImage. ZoomableImage keeps its measured size, scale and offset as Compose state, updates
 * them from pinch and pan gestures, and applies them through a graphics layer. limitOffset clamps
 * each new offset to the overflow that the current scale creates.
 */
package com.torletor.platform.goods.image.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.torletor.platform.goods.R
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Fullscreen goods photos: a pager opened on the tapped photo when there are several, each photo
 * zoomable by pinch and movable within its zoomed bounds, and a close mark that calls [onDismiss].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun GoodsImagePagerScreenContent(
    arguments: GoodsImagePagerArguments,
    onDismiss: () -> Unit
) {
    // Children draw in order, so the close mark added last lies over the photos and gets taps
    // before them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.backgroundPrimary)
    ) {
        if (arguments.showAsPager) {
            // initialPage is read only when the state is first remembered, so later changes to
            // initialPageIndex do not move the pager.
            val pagerState = rememberPagerState(initialPage = arguments.initialPageIndex)
            HorizontalPager(
                count = arguments.imageUrls.size,
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                ZoomableImage(arguments.imageUrls[page])
            }
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.dp),
                activeColor = Theme.colors.mainSecondary,
                inactiveColor = Theme.colors.mainDisable,
            )
        } else {
            // An empty list gives null here, which ZoomableImage draws as the placeholder.
            ZoomableImage(arguments.imageUrls.firstOrNull())
        }
        BasicText(
            text = "✕",
            style = TextStyle(color = Theme.colors.textPrimary, fontSize = 24.sp),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .clickableWithoutIndication(onClick = onDismiss)
        )
    }
}

@Composable
private fun ZoomableImage(imageUrl: String?) {
    // The measured view size feeds limitOffset; until the first layout it is Zero, which allows no
    // offset at all.
    var size by remember { mutableStateOf(Size.Zero) }
    var scale by remember { mutableStateOf(MIN_SCALE) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val placeholder = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
    val zoomModifier = Modifier
        .fillMaxSize()
        .onSizeChanged { size = Size(it.width.toFloat(), it.height.toFloat()) }
        .pointerInput(Unit) {
            // Keyed on Unit, the detector is set up once, but it still sees the current scale,
            // offset and size because they are state reads. The zoom is clamped first and the
            // offset is then clamped against the new scale, so zooming out also pulls a dragged
            // image back; e.g. scale 3.5 with zoom 1.5 gives 5.25, kept at 4.
            detectTransformGestures { _, pan, zoom, _ ->
                scale = (scale * zoom).coerceIn(MIN_SCALE, MAX_SCALE)
                offset = limitOffset(offset + pan, size, scale).offset
            }
        }
        .graphicsLayer {
            // graphicsLayer scales about the centre by default, which is why limitOffset allows
            // half the extra size on each side.
            scaleX = scale
            scaleY = scale
            translationX = offset.x
            translationY = offset.y
        }
    // A null or empty URL skips loading; a failed load falls back to the same placeholder through
    // error.
    if (imageUrl.isNullOrEmpty()) {
        Image(painter = placeholder, contentDescription = null, modifier = zoomModifier)
    } else {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Fit,
            modifier = zoomModifier
        )
    }
}

/**
 * Keeps a zoomed image's offset within the part of it that overflows the view; at scale 1 the
 * image stays centred.
 */
internal fun limitOffset(offset: Offset, size: Size, scale: Float): LimitedOffset {
    // E.g. a 1000×800 view at scale 2 gives maxX 500 and maxY 400, and an offset of (700, -100)
    // becomes (500, -100) with isOutOfBounds true. The scale must be at least 1, since below it
    // the range is empty and coerceIn throws.
    val maxX = size.width * (scale - 1) / 2
    val maxY = size.height * (scale - 1) / 2
    val limited = Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    return LimitedOffset(offset = limited, isOutOfBounds = limited != offset)
}

private const val MIN_SCALE = 1f
private const val MAX_SCALE = 4f
