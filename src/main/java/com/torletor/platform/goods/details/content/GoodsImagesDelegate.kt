/*
 * Draws the image area of a goods details screen from an ImagesViewState and sends image taps to
 * the view model as fullscreen-image actions. GoodsImagesDelegate stacks three layers in one Box:
 * a swipeable pager with dot indicator or a single image, an optional unavailable caption over the
 * images, and an optional label at the bottom-left. Every image goes through RemoteImage, which
 * loads the URL with Coil and otherwise shows a placeholder drawable. The page index given to
 * RemoteImage is what the tap action reports.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.torletor.platform.goods.R
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun GoodsImagesDelegate(
    viewState: GoodsViewState.ImagesViewState,
    viewModel: GoodsDetailsViewModel,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = viewState.pagerBottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (viewState.showAsPager) {
                PagerWithIndicator(viewState, viewModel)
            } else {
                // Single-image mode uses only the first URL. An empty list yields null, which
                // RemoteImage turns into the placeholder, and a tap reports page 0.
                RemoteImage(viewState.imageUrls.firstOrNull(), viewState.goodsImageAlpha, viewModel, 0)
            }
        }
        if (viewState.goodsIsNotAvailable) {
            // matchParentSize fits the overlay to the Box that the image column already measured,
            // so the caption cannot enlarge it. The same bottom padding centres the text over the
            // image rather than over the padding.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .matchParentSize()
                    .padding(bottom = viewState.pagerBottomPadding)
            ) {
                Texts.H1SemiBold(
                    text = stringResource(id = R.string.lp_goods_goods_unavailable),
                    color = Theme.colors.textSecondary
                )
            }
        }
        // Called last, so the label draws above both the image and the caption. Being a BoxScope
        // extension lets it align itself within this Box.
        RenderImageLabel(viewState.imageLabelViewState)
    }
}

@Composable
fun RemoteImage(imageUrl: String?, alpha: Float, viewModel: GoodsDetailsViewModel, currentPage: Int) {
    val placeholder = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder)
    // A null or empty URL draws the placeholder at its natural size with no click handler, so
    // tapping it sends no action.
    if (imageUrl.isNullOrEmpty()) {
        Image(
            painter = placeholder,
            contentDescription = null,
        )
    } else {
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            alpha = alpha,
        ) {
            // The fixed 160 by 192 dp size and the tap handler are shared by both branches below.
            // The image keeps its footprint and stays tappable while loading or after an error.
            val modifier = Modifier
                .width(160.dp)
                .height(192.dp)
                .clickableWithoutIndication {
                    viewModel.action(GoodsDetailsAction.FullscreenImages.ImageClick(currentPage))
                }
            // Every state other than Success, such as loading or error, shows the placeholder. The
            // placeholder is drawn without alpha, so goodsImageAlpha dims only loaded images.
            when (painter.state) {
                is AsyncImagePainter.State.Success -> {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier,
                        alpha = alpha
                    )
                }
                else -> Image(
                    painter = placeholder,
                    contentDescription = null,
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
@OptIn(ExperimentalPagerApi::class)
fun PagerWithIndicator(
    viewState: GoodsViewState.ImagesViewState,
    viewModel: GoodsDetailsViewModel
) {
    // One remembered state drives both the pager and the indicator, so the active dot follows the
    // current page.
    val pagerState = rememberPagerState()
    // The page count equals imageUrls.size. Each page passes its own index, so a tap reports which
    // image was on screen.
    HorizontalPager(
        count = viewState.imageUrls.size,
        modifier = Modifier.padding(bottom = 28.dp),
        state = pagerState,
        content = { page ->
            RemoteImage(viewState.imageUrls[page], viewState.goodsImageAlpha, viewModel, page)
        },
    )
    HorizontalPagerIndicator(
        pagerState = pagerState,
        activeColor = Theme.colors.mainSecondary,
        inactiveColor = Theme.colors.mainDisable,
        indicatorWidth = 6.dp,
        indicatorHeight = 6.dp,
        spacing = 6.dp,
    )
}

@Composable
fun BoxScope.RenderImageLabel(imageLabelViewState: GoodsViewState.ImagesViewState.ImageLabelViewState) {
    // An invisible label returns early and adds nothing to the layout.
    if (imageLabelViewState.isVisible.not()) return

    Label(
        text = imageLabelViewState.text,
        size = LabelSize.LARGE,
        modifier = Modifier.align(Alignment.BottomStart).padding(
            start = Theme.dimens.largeSpacing,
            end = Theme.dimens.largeSpacing,
            bottom = imageLabelViewState.bottomPadding,
        ),
    )
}
