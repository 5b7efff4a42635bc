package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.goods.R
import com.torletor.platform.goods.content.StickyBottomButtons
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun GoodsDetailsScreenContent(viewModel: GoodsDetailsViewModel) = UIKitTheme {
    LifecycleObserver { event -> viewModel.onLifecycleEvent(event) }

    DefaultApplicationBackground {
        // Until LiveData emits, a default state is rendered.
        val viewState by viewModel.viewStateLiveData.observeAsState(initial = GoodsDetailsViewState())
        val scaffoldState = rememberScaffoldState()
        val listState = rememberLazyListState()

        Scaffold(
            topBar = { HandleAppBar(viewState, viewModel, listState) },
            scaffoldState = scaffoldState,
        ) {
            Box {
                // Later children draw on top. Content renders only when loading is off and there
                // is no error, so it never overlaps the spinner or the error. Spinner and error
                // can still show together.
                HandleProgress(viewState.isLoading)
                HandleError(viewModel, viewState.errorViewState)
                HandleReadyContent(viewState, viewModel, listState)
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HandleAppBar(state: GoodsDetailsViewState, model: GoodsDetailsViewModel, listState: LazyListState) {
    val appBarState = state.appBarViewState
    val keyboardController = LocalSoftwareKeyboardController.current
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    // Index 3 counts the empty first item. With the labels row present, the title shows once the
    // name row reaches the top. Without it, everything after the images shifts up by one, so the
    // title waits until the name row has scrolled off.
    val showTitle = firstVisibleItemIndex >= 3
    AnimateCustomTitleAppBar(
        showTitle = showTitle,
        title = appBarState.title,
        navigationAction = NavigationAction.Back {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            keyboardController?.hide()
            model.back()
        },
        action = {
            if (state.showsPage && appBarState.isFavoriteVisible) {
                Icon(
                    painter = painterResource(
                        if (appBarState.inFavorites) {
                            R.drawable.lp_core_uikit_ic_add_to_list_fill_24
                        } else {
                            R.drawable.lp_core_uikit_ic_add_to_list_24
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(Theme.dimens.largeSpacing)
                        .clickableWithoutIndication {
                            model.action(GoodsDetailsAction.ToggleFavorite(state.goodsId))
                        },
                    tint = Theme.colors.mainSecondary
                )
            }
        },
        showDivider = firstVisibleItemIndex > 0
    )
}

@Composable
fun BoxScope.HandleProgress(isLoading: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(Theme.dimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = Theme.colors.mainSecondary,
            strokeWidth = Theme.dimens.loaderStrokeWidth,
        )
    }
}

@Composable
fun HandleError(model: GoodsDetailsViewModel, state: GoodsErrorViewState?) {
    // Without an error state nothing is drawn, and the ready content takes over.
    if (state == null) return
    FullscreenError(
        title = state.errorTitle ?: "",
        description = state.errorSubtitle ?: "",
        buttonText = stringResource(R.string.lp_goods_update),
        progressVisible = state.isLoading,
        buttonOnClick = { model.action(GoodsDetailsAction.Reload) }
    )
}

@Composable
fun HandleReadyContent(state: GoodsDetailsViewState, viewModel: GoodsDetailsViewModel, listState: LazyListState) {
    if (!state.isLoading && state.errorViewState == null) {
        Box(contentAlignment = Alignment.TopStart) {
            // The value is re-read only when goodsViewState changes by equality.
            val goods = remember(state.goodsViewState) { state.goodsViewState }
            LazyColumn(
                state = listState
            ) {
                // This empty item sits at index 0, and the app bar's index thresholds count it.
                // Keys must stay unique within this list, because a duplicate key throws at
                // runtime.
                item(key = "BOX_KEY") {}
                item(key = "IMAGES_DELEGATE_KEY") {
                    imagesDelegate(goods, viewModel)
                }
                // The labels row exists only while stamps are hidden, which shifts every later
                // index by one.
                if (!state.goodsViewState.stampsViewState.isVisible) {
                    item(key = "LABELS_DELEGATE_KEY") {
                        labelsDelegate(viewModel, state)
                    }
                }
                item(key = "NAME_DELEGATE_KEY") {
                    nameDelegate(state)
                }
                item(key = "RATING_DELEGATE_KEY") {
                    ratingDelegate(goods, viewModel)
                }
                item(key = "SPACER_UP_KEY") {
                    Spacer(modifier = Modifier.height(Theme.dimens.spacing12))
                }
                item(key = "STAMPS_DELEGATE_KEY") {
                    stampsDelegate(state, viewModel)
                }
                item(key = "RELATED_GOODS_HEADER_DELEGATE_KEY") {
                    relatedGoodsHeaderDelegate(viewModel, state)
                }
                item(key = "RELATED_GOODS_ITEMS_DELEGATE_KEY") {
                    relatedGoodsItemsDelegate(state, viewModel)
                }
                item(key = "NUTRITION_VALUE_DELEGATE_KEY") {
                    nutritionValueDelegate(goods, viewModel)
                }
                item(key = "EXPANDABLE_COMPOSITION_TEXT_KEY") {
                    expandableCompositionTextDelegate(goods, viewModel)
                }
                // This is called at list level rather than inside item, so it adds its own items,
                // and only when the properties are non-null.
                goods.otherPropertiesState?.let {
                    goodsOtherPropertiesDelegate(it, viewModel)
                }
                item(key = "EXPANDABLE_DESCRIPTION_TEXT_KEY") {
                    expandableDescriptionTextDelegate(goods, viewModel)
                }
                if (state.isVideoReviewsShowed) {
                    goodsVideoReviewsDelegate(state.goodsId)
                }
                goodsCommentsDelegate(goods.commentsViewState, viewModel)
                item(key = "SPACER_BOTTOM_KEY") {
                    spacerBottomDelegate(goods)
                }
            }
            // Declared after the list so the buttons draw over it. The box scope lets them align
            // within this Box.
            StickyBottomButtons(
                boxScope = this,
                cartViewState = state.goodsViewState.cartState,
                onDecrementClick = { viewModel.action(GoodsDetailsAction.CurrentCartItem.Decrease) },
                onIncrementClick = { viewModel.action(GoodsDetailsAction.CurrentCartItem.Increase) },
                onAddToCartClick = {
                    viewModel.action(
                        GoodsDetailsAction.CurrentCartItem.AddToCart(
                            state.goodsViewState.stampsViewState.appliedStampsPerItem,
                        )
                    )
                },
                onCartButtonClick = { viewModel.action(GoodsDetailsAction.StartCurrentCartItemNotify) }
            )
        }
    }
}

@Composable
fun mapNameViewState(secondaryText: String?, primaryText: String) = buildAnnotatedString {
    withStyle(SpanStyle(color = Theme.colors.textPrimary)) {
        append(primaryText)
    }
    secondaryText?.let {
        withStyle(SpanStyle(color = Theme.colors.textSecondary)) {
            append(it)
        }
    }
}
