/*
 * Renders the goods listing screen by mapping the view model's state flow into a view state and
 * stacking the listing, app bar, floating buttons, snackbar and stamps bottom sheet in one Box.
 * User actions go back to the view model as effects or as direct calls such as back and scan. One
 * MutableTransitionState, isExpanded, is shared by the listing, the floating buttons and the app
 * bar's chips row, so they expand and collapse together. The bottom sheet is driven both ways: the
 * view state's isShow flag shows or hides it, and the sheet's own value changes are reported back
 * as BottomSheet.State effects.
 */
package com.torletor.platform.catalog.listing

import com.torletor.uikit.components.ScanIcon
import com.torletor.uikit.components.SearchIcon
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.cart.GoodsOperationUtils.Operation.AddToCart
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.BottomSheet
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Items
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Navigation
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.OnLifecycleChanged
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.SnackbarShown
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Stamps
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.StartGoodsOperation
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.listing.android.BottomFloatingButtons
import com.torletor.platform.listing.android.BottomSheetBuyWithStamps
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.getBottomSheetStampsData
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun GoodsListingScreenContent(
    viewModel: GoodsListingViewModel,
) = UIKitTheme {
    // Every lifecycle change is forwarded to the view model as an OnLifecycleChanged effect.
    LifecycleObserver { viewModel.effect(OnLifecycleChanged(it)) }
    DefaultApplicationBackground {
        val scope = rememberCoroutineScope()
        // The mapped flow is built once inside remember and tied to the composition's scope, so
        // recompositions reuse one mapping; collectAsState is called without an initial value,
        // which needs the mapped result to be a StateFlow.
        val viewState by remember {
            viewModel.stateFlow.map(
                scope,
                viewModel.stateToViewStateMapper,
            )
        }.collectAsState()

        // System back goes to the same viewModel.back() as the app bar's navigation action.
        BackHandler { viewModel.back() }

        // The Saver keeps only the target Boolean and rebuilds a fresh MutableTransitionState from
        // it, so the expanded or collapsed state survives recreation but an animation in progress
        // does not; the first value is expanded.
        val isExpanded = rememberSaveable(
            saver = Saver(
                save = { it.targetState },
                restore = { MutableTransitionState(it) },
            ),
        ) { MutableTransitionState(true) }

        // confirmValueChange reports each proposed value before answering, so a rejected
        // HalfExpanded is still sent as State(false).
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            // Reports whether the sheet gets expanded and never lets it stop half-expanded
            skipHalfExpanded = true,
            confirmValueChange = {
                viewModel.effect(BottomSheet.State(it == ModalBottomSheetValue.Expanded))
                it != ModalBottomSheetValue.HalfExpanded
            },
        )
        // Reports the sheet as closed first, then starts the hide animation in the background; the
        // close button, the sheet's hide callback and add-to-cart all use it.
        val onBottomSheetHide: () -> Unit = {
            viewModel.effect(BottomSheet.State(false))
            scope.launch { bottomSheetState.hide() }
        }

        // Keyed on isShow, so it runs again only when the flag flips; the show or hide call is
        // launched in the outer scope, so a later key change does not cancel it.
        LaunchedEffect(viewState.stampsBottomSheetViewState.isShow) {
            scope.launch {
                if (viewState.stampsBottomSheetViewState.isShow) {
                    bottomSheetState.show()
                } else {
                    bottomSheetState.hide()
                }
            }
        }

        // The same list state feeds the visibility analytics and GoodsListing, so the reported
        // rows are the rows shown on screen.
        val listState = rememberLazyListState()

        Box {
            // The top 56 dp is left free for AppBar, which is declared later in the outer Box and
            // so is drawn over this area.
            Box(modifier = Modifier.padding(top = 56.dp)) {
                VisibleItemsAnalyticsLaunchedEffect(listState) {
                    viewModel.effect(Items.GoodsRowVisible(it))
                }
                val goodsListingSubcomposeViewState = createListingViewStateWithListeners(
                    viewState,
                    viewModel,
                )
                GoodsListing(
                    listingViewStateWithListeners = goodsListingSubcomposeViewState,
                    goodsLazyListState = listState,
                    isExpanded = isExpanded,
                )
            }
            // Box children draw in declaration order, so the app bar, buttons, snackbar and sheet
            // all overlay the listing.
            AppBar(viewState, viewModel, isExpanded, scope)
            BottomFloatingButtons(
                bottomFloatingButtonsViewState = viewState.bottomFloatingButtonsViewState,
                bottomFloatingButtonsListeners = createBottomFloatingButtonsListeners(
                    viewModel,
                ),
                isExpanded = isExpanded,
            )
            // After the snackbar has been displayed, SnackbarShown lets the view model clear or
            // advance its snackbar state.
            IconSnackbar(
                snackbarText = viewState.snackbarViewState.text,
                bodyStartIcon = viewState.snackbarViewState.icon,
                coroutineScope = scope,
                modifier = iconSnackbarDefaultModifier(),
                onSnackbarShown = { viewModel.effect(SnackbarShown) },
            )
            // Add-to-cart reads the tab at selectedIndex, for example stamps[1] when the second
            // tab is picked, and casts it to StampsTabItem. It sends AddToCart with that tab's
            // stampsPerItem for the sheet's goodsId, then closes the sheet. The index must be in
            // range and the item must be a StampsTabItem, or the cast or lookup throws.
            BottomSheetBuyWithStamps(
                bottomSheetData = getBottomSheetStampsData(
                    titleText = viewState.stampsBottomSheetViewState.titleText,
                    items = viewState.stampsBottomSheetViewState.stamps,
                    selectedIndex = viewState.stampsBottomSheetViewState.selectedIndex,
                    onBottomSheetHide = onBottomSheetHide,
                    onTabClicked = { viewModel.effect(Stamps.SelectStamps(it)) },
                    onAddToCartClicked = {
                        val item = viewState
                            .stampsBottomSheetViewState
                            .run { stamps[selectedIndex] as StampsTabItem }
                        viewModel.effect(
                            StartGoodsOperation(
                                goodsId = viewState.stampsBottomSheetViewState.goodsId,
                                operation = AddToCart(appliedStampsPerItem = item.stampsPerItem),
                            ),
                        )
                        onBottomSheetHide()
                    },
                ),
                bottomSheetState = bottomSheetState,
                onCloseClick = onBottomSheetHide,
            )
        }
    }
}

/**
 * Shows the title, a back action, and scan and search buttons. Under the bar, the chips row
 * appears only when isChipsVisible is true, and it folds with the shared isExpanded state.
 */
@Composable
internal fun AppBar(
    viewState: GoodsListingViewState,
    viewModel: GoodsListingViewModel,
    isExpanded: MutableTransitionState<Boolean>,
    scope: CoroutineScope,
) {
    // The chips row's scroll state is remembered here, apart from the goods list state, so its
    // horizontal position survives recomposition.
    val lazyListState = rememberLazyListState()
    LentaAppBar(
        titleText = viewState.appBarText,
        navigationAction = NavigationAction.Back(
            onBackClick = { viewModel.back() },
        ),
        actions = {
            IconButton(onClick = { viewModel.scanClicked() }) { ScanIcon() }
            IconButton(onClick = { viewModel.effect(Navigation.ToSearch) }) { SearchIcon() }
        },
        bottomContent = {
            if (viewState.chipsViewState.isChipsVisible) {
                // Enter and exit each run a 400 ms fade together with a 400 ms vertical expand or
                // shrink, and both follow isExpanded.
                AnimatedVisibility(
                    visibleState = isExpanded,
                    enter = fadeIn(
                        initialAlpha = 0f,
                        animationSpec = tween(400),
                    ).plus(expandVertically(tween(400))),
                    exit = fadeOut(
                        targetAlpha = 0f,
                        animationSpec = tween(400),
                    ).plus(shrinkVertically(tween(400))),
                ) {
                    // The listeners are rebuilt on every recomposition of this block, and they
                    // route chip actions to the view model.
                    ChipsRow(
                        chipsViewState = viewState.chipsViewState,
                        chipsListeners = createChipsListeners(viewModel),
                        coroutineScope = scope,
                        chipsLazyListState = lazyListState,
                    )
                }
            }
        },
    )
}
