/*
 * Renders the goods details screen in Compose from a view model. The view model's state flow is
 * mapped into a view state and collected. A scaffold then shows an app bar that reacts to the
 * list's scroll position, over a box that stacks a loading spinner, a fullscreen error with a
 * reload button, and the scrollable goods content with sticky cart buttons. All three body
 * handlers read the same view state, and every user action goes back to the view model as an
 * action or navigation call. The last function builds a two-colour annotated name string.
 */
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import com.lansatec.core.coroutine.extensions.map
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
    LifecycleObserver(LifecycleChangedHandler(viewModel))

    DefaultApplicationBackground {
        val coroutineScope = rememberCoroutineScope()
        // The keyless remember creates the mapped flow once and keeps it across recompositions.
        // Without it, each recomposition would build a new mapped flow and restart collection in
        // coroutineScope. collectAsState is called with no initial value, which Compose only
        // allows on a StateFlow, so the mapped flow has a current value from the start.
        val viewState by remember {
            viewModel.stateFlow.map(coroutineScope = coroutineScope, mapper = viewModel.stateToViewStateMapper)
        }.collectAsState()
        val scaffoldState = rememberScaffoldState()
        // One list state is shared by the app bar and the LazyColumn, so scrolling the content
        // drives the title's visibility and the bar's divider.
        val listState = rememberLazyListState()

        Scaffold(
            topBar = { HandleAppBar(viewState, viewModel, listState) },
            scaffoldState = scaffoldState,
        ) {
            // The three handlers overlap in the Box, and each checks its own condition. The
            // spinner needs isLoading and the error needs a non-null errorViewState. Content
            // appears only when neither holds, so a state that is both loading and in error shows
            // the spinner and the error together.
            Box {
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
    // The list starts with an empty item at index 0, then images at 1, then labels or name at 2.
    // The title therefore appears once the item at index 3 reaches the top, and which item that is
    // depends on whether the labels item is present.
    val showTitle = firstVisibleItemIndex >= 3
    // The divider (needBottomDivider) shows as soon as index 1 reaches the top. The title needs
    // index 3, so the divider appears before the title does.
    AnimateCustomTitleAppBar(
        isVisible = showTitle,
        title = appBarState.title,
        navigationAction = NavigationAction.Back {
            // The keyboard is hidden before navigating back, so it does not stay open over the
            // previous screen.
            keyboardController?.hide()
            model.back()
        },
        actions = {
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
                        .clickableWithoutIndication(onClick = FavoritesClickHandler(model, state)),
                    tint = Theme.colors.mainSecondary
                )
            }
        },
        needBottomDivider = firstVisibleItemIndex > 0
    )
}

@Composable
fun BoxScope.HandleProgress(isLoading: Boolean) {
    // The spinner is centred inside the parent Box through BoxScope's align.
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
    // A null error state draws nothing, so the other handlers decide what is visible.
    if (state == null) return
    // A missing title or subtitle is passed as an empty string. The button sends Reload, and the
    // button's own loading flag comes from the error state.
    FullscreenError(
        errorTitle = state.errorTitle ?: "",
        errorSubtitle = state.errorSubtitle ?: "",
        buttonText = stringResource(R.string.lp_goods_update),
        isLoading = state.isLoading,
        onClick = { model.action(GoodsDetailsAction.Reload) }
    )
}

@Composable
fun HandleReadyContent(state: GoodsDetailsViewState, viewModel: GoodsDetailsViewModel, listState: LazyListState) {
    if (!state.isLoading && state.errorViewState == null) {
        Box(contentAlignment = Alignment.TopStart) {
            // Keyed on goodsViewState, this value is recomputed only when that state changes by
            // equality.
            val goods = remember(state.goodsViewState) { state.goodsViewState }
            LazyColumn(
                state = listState
            ) {
                // This empty item fills index 0, and HandleAppBar's index thresholds count it.
                item(key = "BOX_KEY") {}
                item(key = "IMAGES_DELEGATE_KEY") {
                    GoodsImagesItem(goods, viewModel)
                }
                // The labels item appears only when stamps are hidden. Adding or removing it
                // shifts every later index by one.
                if (!state.goodsViewState.stampsViewState.isVisible) {
                    item(key = "LABELS_DELEGATE_KEY") {
                        GoodsLabelsItem(viewModel, state).run { invoke() }
                    }
                }
                item(key = "NAME_DELEGATE_KEY") {
                    GoodsNameItem(state).run { invoke() }
                }
                item(key = "RATING_DELEGATE_KEY") {
                    GoodsRatingItem(goods, viewModel).run { invoke() }
                }
                item(key = "SPACER_UP_KEY") {
                    Spacer(modifier = Modifier.height(Theme.dimens.spacing12))
                }
                item(key = "STAMPS_DELEGATE_KEY") {
                    StampsItem(state, viewModel).run { invoke() }
                }
                item(key = "RELATED_GOODS_HEADER_DELEGATE_KEY") {
                    RelatedGoodsHeaderItem(viewModel, state).run { invoke() }
                }
                item(key = "RELATED_GOODS_ITEMS_DELEGATE_KEY") {
                    RelatedGoodsItemsItem(state, viewModel).run { invoke() }
                }
                item(key = "NUTRITION_VALUE_DELEGATE_KEY") {
                    NutritionItem(goods, viewModel).run { invoke() }
                }
                item(key = "EXPANDABLE_COMPOSITION_TEXT_KEY") {
                    CompositionItem(goods, viewModel).run { invoke() }
                }
                // The other-properties rows are added only when that state exists. This delegate
                // adds its own items to the list.
                goods.otherPropertiesState?.let {
                    goodsOtherPropertiesDelegate(it, viewModel)
                }
                item(key = "EXPANDABLE_DESCRIPTION_TEXT_KEY") {
                    DescriptionItem(goods, viewModel)
                }
                // Video reviews are added only when the flag is set and are identified by goodsId.
                if (state.isVideoReviewsShowed) {
                    goodsVideoReviewsDelegate(state.goodsId)
                }
                goodsCommentsDelegate(goods.commentsViewState, viewModel)
                item(key = "SPACER_BOTTOM_KEY") {
                    BottomSpacerItem(goods)
                }
            }
            // Placed after the LazyColumn in the same Box, the cart buttons are drawn over the
            // list.
            StickyBottomButtons(
                state = state.goodsViewState.cartState,
                onDecreaseClick = { viewModel.action(GoodsDetailsAction.CurrentCartItem.Decrease) },
                onIncreaseClick = { viewModel.action(GoodsDetailsAction.CurrentCartItem.Increase) },
                onAwaitingClick = {
                    viewModel.action(
                        GoodsDetailsAction.CurrentCartItem.AddToCart(
                            state.goodsViewState.stampsViewState.appliedStampsPerItem,
                        )
                    )
                },
                onNotifyClick = { viewModel.action(GoodsDetailsAction.StartCurrentCartItemNotify) }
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
