/*
 * Renders the first-level goods catalog screen: a non-editable search bar, then a box that layers
 * a loading spinner, a fullscreen error with retry, and a two-column grid of category tiles. The
 * view model's stateFlow is mapped through its stateToViewStateMapper into a view state and
 * collected as Compose state. User actions go back to the view model as direct method calls or as
 * GoodsCategoriesEffect values. Each handler draws only when its part of the view state is set, so
 * more than one of them can show at the same time.
 */
package com.torletor.platform.catalog.categories

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

@Composable
fun GoodsCategoriesScreenContent(viewModel: GoodsCategoriesViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            val coroutineScope = rememberCoroutineScope()
            // remember builds the mapped flow once, so recomposition does not start a new mapping.
            // The mapping is tied to a scope that ends when this composable leaves composition.
            // collectAsState() without an initial value needs a StateFlow, so the mapper's result
            // must supply a current value.
            val viewState = remember {
                viewModel.stateFlow.map(
                    coroutineScope = coroutineScope,
                    mapper = viewModel.stateToViewStateMapper
                )
            }.collectAsState()
            // While this screen is composed, the system back press goes to viewModel.back()
            // instead of the default back handling.
            BackHandler {
                viewModel.back()
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SearchComponent(viewModel)
                // Box draws later children above earlier ones, so the grid sits over the error
                // view, and both sit over the spinner.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    HandleProgress(viewState.value)
                    HandleError(viewModel, viewState.value.errorViewState)
                    HandleReadyContent(viewModel, viewState.value)
                }
            }
        }
    }
}

/**
 * Anchored to the bottom-end corner of the tile and stretched to its full height. A null or empty
 * URL shows the placeholder directly with no image request. Otherwise Coil uses the same
 * placeholder while loading, on error and as fallback.
 */
@Composable
fun BoxScope.CategoryImage(imageUrl: String?) {
    val placeholder = painterResource(id = R.drawable.lp_catalog_ic_catalog_categories_placeholder)
    val modifier = Modifier
        .align(Alignment.BottomEnd)
        .fillMaxHeight()
    if (imageUrl.isNullOrEmpty()) {
        Image(
            painter = placeholder,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // Crossfade is off, so the image replaces the placeholder without a fade. FillHeight
        // scales the image to the tile height and lets its width follow its own proportions.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(false)
                .scale(Scale.FILL)
                .build(),
            contentDescription = null,
            modifier = modifier,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
private fun SearchComponent(model: GoodsCategoriesViewModel) {
    // The preview only reacts to taps: the text area calls searchClicked, and the scan button
    // reports CATALOG_LEVEL_1 as the scan source.
    Search(
        SearchData.NotEditable.Preview.WithScanButton(
            text = stringResource(Theme.strings.catalogFindIn),
            onClick = {
                model.searchClicked()
            },
            onScanClick = {
                model.scanClicked(ScanSource.CATALOG_LEVEL_1)
            }
        ),
        Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .height(52.dp)
    )
    // A one-dp divider in the secondary background colour separates the search bar from the
    // content.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(Theme.colors.backgroundSecondary)
    )
}

@Composable
fun BoxScope.HandleProgress(viewState: GoodsCategoriesViewState) {
    // Nothing is drawn unless the loading flag is set; the indicator is centered in the parent
    // box.
    if (!viewState.isLoadingVisible) return
    CircularProgressIndicator(
        modifier = Modifier
            .size(Theme.dimens.buttonLoaderSize)
            .align(Alignment.Center),
        color = Theme.colors.mainSecondary,
        strokeWidth = Theme.dimens.loaderStrokeWidth
    )
}

@Composable
private fun HandleError(
    viewModel: GoodsCategoriesViewModel,
    errorViewState: GoodsCategoriesViewState.ErrorViewState?
) {
    // A null error state draws nothing. The retry button sends LoadCategories, and
    // errorViewState.isLoading is passed through to the error view.
    if (errorViewState == null) return
    FullscreenError(
        errorTitle = errorViewState.title,
        errorSubtitle = errorViewState.subtitle,
        buttonText = stringResource(id = R.string.lp_core_listing_android_update),
        isLoading = errorViewState.isLoading
    ) {
        viewModel.effect(GoodsCategoriesEffect.LoadCategories)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HandleReadyContent(viewModel: GoodsCategoriesViewModel, viewState: GoodsCategoriesViewState) {
    // This is resolved here in composable scope because the clickable lambda below is not
    // composable and cannot call stringResource.
    val allItemsTitle = stringResource(id = R.string.lp_catalog_all_products_of_the_category)
    // A null or empty list returns before anything is emitted, including the trailing spacer.
    if (viewState.categories.isNullOrEmpty()) return
    LazyVerticalGrid(
        cells = GridCells.Fixed(2),
        contentPadding = PaddingValues(12.dp)
    ) {
        // Width divided by height for each tile; for example, a tile 168dp wide gets a height of
        // 168 / 1.2923077 = 130dp.
        val aspectRatio = 1.2923077f
        val shape = RoundedCornerShape(8.dp)
        val categories = viewState.categories
        // Items are addressed by index, and apply lets name, id and newImageUrl refer to the
        // current category.
        items(categories.size) { index ->
            categories[index].apply {
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .aspectRatio(aspectRatio)
                        .fillMaxHeight()
                        .background(Theme.colors.backgroundSecondary, shape)
                        .clip(shape)
                        .clickable {
                            // The view model is told about the tap first, then the CategoryClicked
                            // effect carries the id and the localized all-products title.
                            viewModel.categoryItemClicked(name, id)
                            viewModel.effect(
                                GoodsCategoriesEffect.CategoryClicked(
                                    id = id,
                                    allItemsTitle = allItemsTitle
                                )
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    CategoryImage(newImageUrl)
                    // The name is drawn after the image so it sits on top, limited to three lines
                    // with an ellipsis.
                    Texts.FootnoteSemiBold(
                        text = name,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
    // This spacer is emitted into the caller's layout, the content box here, and only when
    // categories exist.
    Spacer(modifier = Modifier.height(20.dp))
}
