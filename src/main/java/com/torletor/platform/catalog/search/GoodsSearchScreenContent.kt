/*
 * Builds the Compose UI for the goods search screen: a search field with an optional animated chip
 * row, followed by either suggestion lists (history, favorites or typed suggestions) or the goods
 * listing. User actions become `GoodsSearchEffect` values or `back()` calls on the shared
 * `GoodsSearchViewModel`. The search field keeps its own local `TextFieldValue` and resyncs it
 * from view state only when `searchForceUpdateCounter` changes. The `LazyListScope` helpers add
 * rows into the column built by `SearchSuggestions`. The same `isExpanded` transition state drives
 * the chip row in `SearchComponent` and is also handed to `GoodsListing`.
 */
package com.torletor.platform.catalog.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.Theme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.UIKitTheme

import kotlinx.coroutines.CoroutineScope

/**
 * Entry point: sets the UI kit theme, attaches a lifecycle observer built from the view model,
 * then draws the screen content on the default application background.
 */
@Composable
internal fun GoodsSearchScreenContent(
    viewModel: GoodsSearchViewModel,
    fragmentArguments: GoodsSearchArguments
) {
    UIKitTheme {
        LifecycleObserver(LifecycleChangeHandler(viewModel))
        // The value returned by `GoodsSearchContentComposable` is invoked at once with `()`, so
        // whatever it emits lands inside the background's content lambda.
        DefaultApplicationBackground { GoodsSearchContentComposable(viewModel, fragmentArguments)() }
    }
}

/**
 * Shows the search-mode center content as one lazy column. History state adds history rows and
 * then favorite rows; suggestions state adds suggestion rows; a null sub-state leaves the column
 * empty, but the screen-opened analytics event is still sent.
 */
@Composable
internal fun SearchSuggestions(
    viewModel: GoodsSearchViewModel,
    viewState: GoodsSearchViewState.CenterContent.Search,
    currentEnteredText: String,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // This runs once when this function enters composition, so the event is not sent again on
    // each recomposition.
    LaunchedEffect(Unit) {
        viewModel.effect(GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened)
    }
    LazyColumn(
        modifier = Modifier
            .padding(top = Theme.dimens.mediumSpacing)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
    ) {
        // The `null` branch keeps the `when` exhaustive over a nullable sub-state without adding
        // any list items.
        when (val suggestionsViewState = viewState.suggestionsCenterContent) {
            is GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.History -> {
                handleHistory(viewModel, suggestionsViewState, currentEnteredText, controller, focusManager)
                handleFavorites(viewModel, suggestionsViewState, currentEnteredText, controller, focusManager)
            }

            is GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.Suggestions -> {
                handleSuggestions(viewModel, suggestionsViewState, currentEnteredText, controller, focusManager)
            }

            null -> Unit
        }
    }
}

/**
 * Adds a header, one cell per history entry and a closing divider. Tapping the header clears all
 * history, the close icon removes only its own entry, and tapping the cell body runs
 * `HistoryItemClickAction`. Because it adds nothing for missing history, favorites can still
 * appear without a history block.
 */
@Suppress("LongParameterList")
internal fun LazyListScope.handleHistory(
    viewModel: GoodsSearchViewModel,
    viewState: GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.History,
    currentEnteredText: String,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // `takeUnless` yields null for both a null and an empty list, and the elvis `return` then adds
    // no header and no rows.
    val history = viewState.history.takeUnless {
        it.isNullOrEmpty()
    } ?: return
    item {
        Headers.Header(
            headerType = Headers.HeaderType.DescriptionHeader(
                title = stringResource(R.string.lp_catalog_search_history_header),
                description = stringResource(R.string.lp_catalog_search_history_title),
                modifier = Modifier.clickable(onClick = ClearHistoryAction(viewModel))
            )
        )
    }
    // `HistoryItemClickAction` gets the keyboard controller, focus manager and current entered
    // text along with the chosen entry.
    itemsIndexed(history) { index, historyItem ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(title = historyItem),
                    bodyEnd = CellBodyEnd.Icon(
                        onClick = RemoveHistoryItemAction(viewModel, historyItem),
                        painter = painterResource(R.drawable.lp_core_uikit_ic_close_bg_24)
                    ),
                    enabled = true
                ),
                contentClickListener = HistoryItemClickAction(controller, focusManager, viewModel, currentEnteredText, historyItem)
            )
            // Dividers go only between rows. With 3 entries, dividers follow indexes 0 and 1, and
            // the closing item below adds a third.
            if (index != history.lastIndex) {
                HorizontalDivider()
            }
        }
    }
    item { HorizontalDivider() }
}

/**
 * Adds one cell per suggestion with dividers between them and a closing divider. There is no
 * header and no empty check, so an empty list still yields the single trailing divider. The search
 * action is set as the `onClick` of an empty end slot, not as a `contentClickListener`.
 */
@Suppress("LongParameterList")
internal fun LazyListScope.handleSuggestions(
    viewModel: GoodsSearchViewModel,
    viewState: GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.Suggestions,
    currentEnteredText: String,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    itemsIndexed(
        items = viewState.suggestions,
    ) { index, item ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(title = item),
                    bodyEnd = CellBodyEnd.Empty(
                        onClick = SuggestionSearchAction(focusManager, controller, viewModel, currentEnteredText, item)
                    ),
                    enabled = true
                )
            )
            if (index != viewState.suggestions.lastIndex) {
                HorizontalDivider()
            }
        }
    }
    item { HorizontalDivider() }
}

/**
 * Adds favorite rows in the same way as suggestions, but returns early on null or empty. It puts a
 * divider before the first favorite as well as after the last, and the divider that closes the
 * history block comes just before it.
 */
@Suppress("LongParameterList")
internal fun LazyListScope.handleFavorites(
    viewModel: GoodsSearchViewModel,
    viewState: GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.History,
    currentEnteredText: String,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    val favorites = viewState.favorites
    if (favorites.isNullOrEmpty()) return

    item { HorizontalDivider() }
    itemsIndexed(favorites) { index, item ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(title = item),
                    bodyEnd = CellBodyEnd.Empty(
                        onClick = FavoriteItemClickAction(controller, focusManager, viewModel, currentEnteredText, item)
                    ),
                    enabled = true
                )
            )
            if (index != favorites.lastIndex) {
                HorizontalDivider()
            }
        }
    }
    item { HorizontalDivider() }
}

/**
 * Full-width 1dp strip in the secondary background color, used as the separator in every list here
 * and under the search block.
 */
@Composable
private fun HorizontalDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Theme.colors.backgroundSecondary)
    )
}

/**
 * Top search block: an editable search field, chips for the listing state, and a bottom divider.
 * Typed text, clear, done and back actions are forwarded to the view model. Focus and keyboard
 * display follow `showKeyboard`.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun SearchComponent(
    viewState: GoodsSearchViewState,
    viewModel: GoodsSearchViewModel,
    focusRequester: FocusRequester,
    controller: SoftwareKeyboardController?,
    isExpanded: MutableTransitionState<Boolean>,
    coroutineScope: CoroutineScope,
    chipsLazyListState: LazyListState,
    showKeyboard: Boolean
) {
    // Both fade and size changes use the same 400 ms tween, so the chip row's alpha and height
    // animations start and end together.
    val expandAnimationSpec: FiniteAnimationSpec<IntSize> = tween(400)
    val alphaAnimationSpec: FiniteAnimationSpec<Float> = tween(400)
    val enterExpand = fadeIn(
        animationSpec = alphaAnimationSpec,
        initialAlpha = 0f
    ) + expandVertically(
        animationSpec = expandAnimationSpec,
    )
    val exitShrink = fadeOut(
        animationSpec = alphaAnimationSpec,
        targetAlpha = 0f
    ) + shrinkVertically(
        animationSpec = expandAnimationSpec,
    )
    // `remember` has no keys, so `searchText` is read here only on first composition. After that,
    // the text changes only through user edits or the counter-keyed effect below, and the cursor
    // is placed at the end of the text.
    var textFieldValue: TextFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = viewState.searchText,
                selection = TextRange(viewState.searchText.length)
            )
        )
    }
    // Local copy of the last applied view-state counter. It stays behind the view state until the
    // effect below has rewritten the text.
    var searchForceUpdateCounter by remember { mutableStateOf(0) }
    // This runs on first composition and again whenever the view model raises the counter.
    // Example: the counter moves from 2 to 3; until this block runs, the local counter is still 2
    // and edits are not reported. Afterwards both are 3 and reporting resumes.
    LaunchedEffect(viewState.searchForceUpdateCounter) {
        textFieldValue = TextFieldValue(
            text = viewState.searchText,
            selection = TextRange(viewState.searchText.length)
        )
        searchForceUpdateCounter = viewState.searchForceUpdateCounter
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Restarts whenever `showKeyboard` changes but acts only when it is true. If
        // `requestFocus` throws, the failure is printed and `KeyboardShown` is not sent.
        LaunchedEffect(showKeyboard) {
            if (showKeyboard) {
                runCatching {
                    focusRequester.requestFocus()
                    viewModel.effect(GoodsSearchEffect.KeyboardShown)
                }.onFailure { it.printStackTrace() }
            }
        }
        // `onValueChange` always updates local state but emits `SearchInput` only when the text
        // differs from `viewState.searchText`, so cursor or selection moves with unchanged text
        // are not reported. `onDone` hides the keyboard and searches with `viewState.searchText`
        // rather than the local field text, with an empty suggested-text value and the `TEXT`
        // source.
        Search(
            searchData = SearchData.Editable(
                textFieldValue = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    // Input is only reported once the forced text update has been applied locally
                    if (it.text != viewState.searchText && searchForceUpdateCounter == viewState.searchForceUpdateCounter) {
                        viewModel.effect(GoodsSearchEffect.Search.SearchInput(it.text))
                    }
                },
                placeholder = SearchData.Editable.PlaceholderData(
                    placeholderText = stringResource(Theme.strings.catalogFindIn)
                ),
                isLoading = viewState.isSearchLoading,
                focusRequester = focusRequester,
                onBackClick = {
                    controller?.hide()
                    viewModel.back()
                },
                onClearClick = {
                    viewModel.effect(GoodsSearchEffect.Search.Clear)
                },
                onDone = {
                    controller?.hide()
                    viewModel.effect(
                        (GoodsSearchEffect.Search.MakeSearch(
                            enteredTextWhenSuggested = "",
                            text = viewState.searchText,
                            source = SearchForItemMethod.TEXT
                        ))
                    )
                },
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = searchVerticalPadding)
                .height(searchComponentHeight)
        )
        // Chips are composed only for listing center content whose chip state is visible. Inside
        // that, `AnimatedVisibility` follows the `isExpanded` transition state, which
        // `HandleGoodsContent` also passes to `GoodsListing`.
        if (viewState.centerContent is GoodsSearchViewState.CenterContent.Listing && viewState.centerContent.chipsViewState.isChipsVisible) {
            AnimatedVisibility(
                visibleState = isExpanded,
                enter = enterExpand,
                exit = exitShrink,
                content = {
                    ChipsRow(
                        chipsViewState = viewState.centerContent.chipsViewState,
                        chipsListeners = createChipsListeners(viewModel),
                        coroutineScope = coroutineScope,
                        chipsLazyListState = chipsLazyListState
                    )
                }
            )
        }
        // Always drawn, so the search block is separated from the center content even when no
        // chips are shown.
        HorizontalDivider()
    }
}

/**
 * Shows the goods listing center content. It sends analytics when the listing first appears and
 * whenever visible rows change, then renders `GoodsListing` with listeners bound to the view
 * model.
 */
@Composable
internal fun HandleGoodsContent(
    viewModel: GoodsSearchViewModel,
    viewState: GoodsSearchViewState.CenterContent.Listing,
    goodsLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>
) {
    // Sent once when the listing enters composition, not on each recomposition of it.
    LaunchedEffect(Unit) {
        // The `LeftScreen` event is sent when the listing composes, meaning it marks leaving the
        // suggestions view for results.
        viewModel.effect(GoodsSearchEffect.SearchScreenOpenedAnalytics.LeftScreen)
    }
    // Visible row indexes are read from `goodsLazyListState`, which the listing also scrolls, and
    // forwarded as `GoodsRowVisible`.
    VisibleItemsAnalyticsLaunchedEffect(goodsLazyListState) { visibleIndexes ->
        viewModel.effect(GoodsSearchEffect.Items.GoodsRowVisible(visibleIndexes))
    }
    val listingViewStateWithListeners = createListingViewStateWithListeners(viewState, viewModel)
    GoodsListing(listingViewStateWithListeners, goodsLazyListState, isExpanded)
}

/**
 * Applied above and below the search field, so with the fixed height the search row spans 6 + 52 +
 * 6 = 64dp before any chips or divider.
 */
internal val searchVerticalPadding: Dp = 6.dp
internal val searchComponentHeight: Dp = 52.dp
