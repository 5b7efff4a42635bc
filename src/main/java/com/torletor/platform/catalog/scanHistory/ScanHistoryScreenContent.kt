/*
 * Renders the scan history screen. It maps the view model's state flow into a view state and
 * collects it as Compose state, then draws the goods listing under an app bar, a snackbar and a
 * stamps bottom sheet. User actions go back to the view model as ScanHistoryEffect values. The
 * bottom sheet follows the view state's isShow flag in both directions: the flag drives show and
 * hide, and each sheet transition is reported back as an effect.
 */
package com.torletor.platform.catalog.scanHistory

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.listing.android.BottomSheetBuyWithStamps
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.getBottomSheetStampsData
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import kotlinx.coroutines.launch

/**
 * The theme and background wrappers come first, so that Theme.dimens and the kit components below
 * resolve inside them.
 */
@Composable
internal fun ScanHistoryScreenContent(viewModel: ScanHistoryViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            val coroutineScope = rememberCoroutineScope()
            // remember keeps one mapped flow across recompositions, and that flow is tied to this
            // composition's coroutine scope, so collectAsState always observes the same source.
            val state = remember {
                viewModel.stateFlow.map(
                    coroutineScope,
                    viewModel.stateToViewStateMapper,
                )
            }.collectAsState()

            // Each proposed sheet change is first reported as shown or not shown, with only
            // Expanded counting as shown, and only then accepted. HalfExpanded is rejected by
            // returning false, so the sheet moves only between Hidden and Expanded.
            val bottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
                confirmValueChange = { newState ->
                    viewModel.effect(
                        ScanHistoryEffect.BottomSheet.State(newState == ModalBottomSheetValue.Expanded),
                    )
                    newState != ModalBottomSheetValue.HalfExpanded
                },
            )

            // The effect is sent before the hide animation starts, so isShow turns false in the
            // view state; the LaunchedEffect below would then also call hide, and both paths
            // agree.
            val closeBottomSheet = {
                viewModel.effect(ScanHistoryEffect.BottomSheet.State(isShow = false))
                coroutineScope.launch { bottomSheetState.hide() }
            }

            // Keyed on isShow, this restarts only when the flag flips. Show and hide run in the
            // composition scope rather than the effect's own scope, so a flip does not cancel an
            // animation that is already running.
            LaunchedEffect(state.value.stampsBottomSheetViewState.isShow) {
                coroutineScope.launch {
                    // The flag is read again when the coroutine runs, so the latest view state
                    // decides the direction rather than the value that triggered the key.
                    if (state.value.stampsBottomSheetViewState.isShow) {
                        bottomSheetState.show()
                    } else {
                        bottomSheetState.hide()
                    }
                }
            }
            val goodsLazyListState = rememberLazyListState()
            // Only the target state is saved, so after restoration a new MutableTransitionState
            // starts settled at that target. A fresh screen starts expanded (true).
            val isExpanded = rememberSaveable(
                saver = Saver(
                    save = { state: MutableTransitionState<Boolean> -> state.targetState },
                    restore = { MutableTransitionState(it) },
                ),
            ) {
                MutableTransitionState(true)
            }

            // System back goes to the same viewModel.back() as the Close action in the app bar.
            BackHandler {
                viewModel.back()
            }

            Box(modifier = Modifier.fillMaxSize()) {
                // The top padding equals the tab bar height, which keeps the list clear of the app
                // bar. The app bar is declared later in the Box, so it is drawn on top.
                Box(modifier = Modifier.padding(top = Theme.dimens.tabbarHeight)) {
                    HandleGoodsContent(viewModel, state.value, goodsLazyListState, isExpanded)
                }

                LentaAppBar(
                    titleText = stringResource(id = R.string.lp_catalog_scan_already_scanned),
                    navigationAction = NavigationAction.Close({ viewModel.back() }),
                )

                // Text and icon come straight from the view state, and the view model is told once
                // the snackbar has been shown.
                IconSnackbar(
                    snackbarText = state.value.snackbarViewState.text,
                    bodyStartIcon = state.value.snackbarViewState.icon,
                    coroutineScope = coroutineScope,
                    modifier = iconSnackbarDefaultModifier(),
                    onSnackbarShown = { viewModel.effect(ScanHistoryEffect.SnackbarShown) },
                )

                // onAddToCart reads the selection at tap time. selectedIndex must index into
                // stamps, and the chosen stampsPerItem becomes the stamps applied per item.
                BottomSheetBuyWithStamps(
                    bottomSheetData = getBottomSheetStampsData(
                        titleText = state.value.stampsBottomSheetViewState.titleText,
                        items = state.value.stampsBottomSheetViewState.stamps,
                        selectedIndex = state.value.stampsBottomSheetViewState.selectedIndex,
                        onBottomSheetHide = { closeBottomSheet() },
                        onTabClicked = { index ->
                            viewModel.effect(
                                ScanHistoryEffect.Stamps.SelectStamps(index),
                            )
                        },
                        onAddToCartClicked = {
                            val stampsBottomSheetViewState = state.value.stampsBottomSheetViewState
                            val count = stampsBottomSheetViewState.stamps[stampsBottomSheetViewState.selectedIndex].stampsPerItem
                            viewModel.effect(
                                ScanHistoryEffect.StartGoodsOperation(
                                    goodsId = stampsBottomSheetViewState.goodsId,
                                    operation = GoodsOperationUtils.Operation.AddToCart(
                                        appliedStampsPerItem = count,
                                    ),
                                ),
                            )
                            closeBottomSheet()
                        },
                    ),
                    bottomSheetState = bottomSheetState,
                    onCloseClick = { closeBottomSheet() },
                )
            }
        }
    }
}

/**
 * Shows the goods list and reports which rows are visible. VisibleItemsAnalyticsLaunchedEffect
 * watches the caller's list state and turns each report into a GoodsRowVisible effect, while
 * listeners built from the view state and view model drive GoodsListing. The caller owns the list
 * state and isExpanded, so scroll position and expansion survive recompositions of this function.
 */
@Composable
internal fun HandleGoodsContent(
    viewModel: ScanHistoryViewModel,
    viewState: ScanHistoryViewState,
    goodsLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>,
) {
    VisibleItemsAnalyticsLaunchedEffect(goodsLazyListState) {
        viewModel.effect(ScanHistoryEffect.Items.GoodsRowVisible(it))
    }

    val listeners = createListingViewStateWithListeners(viewState, viewModel)

    GoodsListing(
        listingViewStateWithListeners = listeners,
        goodsLazyListState = goodsLazyListState,
        isExpanded = isExpanded,
    )
}
