/*
 * Builds the goods search screen from the view model's state flow, which is mapped to a view state
 * and collected as Compose state. The center area shows either the goods listing or search
 * suggestions, pushed below the search field, and the floating buttons appear only with the
 * listing. A modal stamps bottom sheet is kept in step with the view state by a launched effect
 * keyed on its show flag. One hide handler is shared by the sheet's hide, close and add-to-cart
 * callbacks. Back presses, snackbar display and stamp selection go back to the view model through
 * handler objects.
 */
package com.torletor.platform.catalog.search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.listing.android.BottomFloatingButtons
import com.torletor.platform.listing.android.BottomSheetBuyWithStamps
import com.torletor.platform.listing.android.getBottomSheetStampsData

class GoodsSearchContentComposable(
    private val viewModel: GoodsSearchViewModel,
    private val fragmentArguments: GoodsSearchArguments,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val coroutineScope = rememberCoroutineScope()

        // Remembered so the mapped flow is built once rather than on every recomposition;
        // collectAsState then recomposes this content on each new view state.
        val stateValue = remember {
            viewModel.stateFlow
                .map(
                    coroutineScope = coroutineScope,
                    mapper = viewModel.stateToViewStateMapper
                )
        }.collectAsState()

        // A single focus requester is kept in state across recompositions and handed to the search
        // component.
        val focusValue = remember { mutableStateOf(FocusRequester()) }
        val focusManager = LocalFocusManager.current

        // Starts hidden, and skipping half-expanded leaves only hidden and expanded. Each proposed
        // state change passes through a handler whose Boolean result accepts or rejects it.
        val stampBottomState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = BottomSheetStateChangeHandler(viewModel),
            skipHalfExpanded = true,
        )

        // This one instance is reused for the sheet's hide callback, its close button and
        // add-to-cart.
        val onHide = BottomSheetHideHandler(
            viewModel,
            coroutineScope,
            stampBottomState
        )

        // Keyed only on the show flag, so the sync restarts when that flag flips and not on other
        // state changes.
        LaunchedEffect(
            stateValue.value.stampsBottomSheetViewState.isShow
        ) { coroutineScope.syncBottomSheet(stampBottomState, stateValue) }

        val listState = rememberLazyListState()
        // Only the current Boolean is saved, and restore rebuilds a MutableTransitionState from
        // it. Expansion therefore survives configuration changes, but a target that was still
        // animating is not kept.
        val searchComponentIsExpanded = rememberSaveable(
            saver = Saver<MutableTransitionState<Boolean>, Boolean>(
                save = { it.currentState },
                restore = { MutableTransitionState(it) }
            ),
            init = ExpandedTransitionStateDefault,
        )

        // Kept separate from listState, so the recommendations list and the listing scroll
        // independently.
        val recommendsListState = rememberLazyListState()

        // The back handler gets both the keyboard controller and the view model.
        BackHandler(onBack = KeyboardHideAndBackHandler(keyboardController, viewModel))

        Box(modifier = Modifier.fillMaxSize()) {
            val centerContent = stateValue.value.centerContent

            // Keeps the center content below the search field
            val topPaddingListing =
                searchComponentHeight + searchVerticalPadding * 2

            // Vertical padding is counted twice, above and below the field. For example, a 48 dp
            // field with 8 dp padding pushes the content down 64 dp.
            Box(
                modifier = Modifier.padding(top = topPaddingListing)
            ) {
                // Any other center-content kind leaves this area empty.
                when (centerContent) {
                    is GoodsSearchViewState.CenterContent.Listing -> {
                        HandleGoodsContent(
                            viewModel,
                            centerContent,
                            listState,
                            searchComponentIsExpanded
                        )
                    }

                    is GoodsSearchViewState.CenterContent.Search -> {
                        SearchSuggestions(
                            viewModel,
                            centerContent,
                            stateValue.value.searchText,
                            keyboardController,
                            focusManager,
                        )
                    }

                    else -> Unit
                }
            }

            // The buttons get the same expansion state as the search component, so both follow one
            // value.
            if (centerContent is GoodsSearchViewState.CenterContent.Listing) {
                BottomFloatingButtons(
                    bottomFloatingButtonsViewState = centerContent.bottomFloatingButtonsViewState,
                    bottomFloatingButtonsListeners = createBottomFloatingButtonsListeners(viewModel),
                    isExpanded = searchComponentIsExpanded
                )
            }

            // Declared after the center content, so inside the Box it draws on top of it. The last
            // argument allows the keyboard to pop only when no search string was passed in and the
            // view state permits it.
            SearchComponent(
                stateValue.value,
                viewModel,
                focusValue.value,
                keyboardController,
                searchComponentIsExpanded,
                coroutineScope,
                recommendsListState,
                fragmentArguments.searchString == null &&
                        stateValue.value.keyboardPopAvailable
            )

            // Text and icon come from the view state, and the shown callback reports back to the
            // view model.
            IconSnackbar(
                modifier = iconSnackbarDefaultModifier(),
                onSnackbarShown = SnackbarShownHandler(viewModel),
                snackbarText = stateValue.value.snackbarViewState.text,
                bodyStartIcon = stateValue.value.snackbarViewState.icon,
                coroutineScope = coroutineScope
            )

            // Driven by stampBottomState, the same object the launched effect passes to
            // syncBottomSheet. Add-to-cart receives onHide and the collected state as well.
            BottomSheetBuyWithStamps(
                bottomSheetData = getBottomSheetStampsData(
                    titleText = stateValue.value.stampsBottomSheetViewState.titleText,
                    items = stateValue.value.stampsBottomSheetViewState.stamps,
                    selectedIndex = stateValue.value.stampsBottomSheetViewState.selectedIndex,
                    onBottomSheetHide = onHide,
                    onTabClicked = StampSelectionHandler(viewModel),
                    onAddToCartClicked = AddToCartHandler(viewModel, onHide, stateValue)
                ),
                bottomSheetState = stampBottomState,
                onCloseClick = onHide
            )
        }
    }
}
