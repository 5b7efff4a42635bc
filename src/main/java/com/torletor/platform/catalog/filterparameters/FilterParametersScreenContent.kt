/*
 * Renders a screen for picking filter parameters, built from an app bar with an optional search
 * field and a clear action, a scrolling list of checkbox rows, and a done button pinned to the
 * bottom. The root composable maps the view model's state flow into a view state once, collects
 * it, and hands that state down to the helper composables. User actions go back to the view model
 * as FilterParametersEffect values or back() calls. Apart from the search field's text and cursor,
 * the UI keeps no filter state of its own.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.torletor.platform.catalog.filterparameters

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun FilterParametersScreenContent(viewModel: FilterParametersViewModel) = UIKitTheme {
    DefaultApplicationBackground {
        // May be null, so every use below goes through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        val coroutineScope = rememberCoroutineScope()
        // remember keeps the mapped flow from being rebuilt on each recomposition. The mapping
        // runs in this composable's coroutine scope, which is cancelled when the screen leaves
        // composition.
        val viewStateFlow = remember {
            viewModel
                .stateFlow
                .map(
                    coroutineScope = coroutineScope,
                    mapper = viewModel.stateToViewStateMapper
                )
        }

        // collectAsState is called without an initial value, so the mapped flow must be a
        // StateFlow that always has a current view state.
        val state by viewStateFlow.collectAsState()

        // The same FocusRequester instance survives recompositions and is handed to the search
        // field.
        val focusRequesterState = remember { mutableStateOf(FocusRequester()) }
        // Intercepts system back so the keyboard is hidden before the view model navigates,
        // matching the app-bar back arrow.
        BackHandler {
            keyboardController?.hide()
            viewModel.back()
        }

        // A Box is used so the done button can overlay the bottom of the column instead of taking
        // space in it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HandleAppBar(
                    state = state,
                    viewModel = viewModel,
                    requester = focusRequesterState.value,
                    controller = keyboardController
                )

                HandleFiltersList(
                    state = state,
                    viewModel = viewModel,
                    controller = keyboardController
                )
            }

            // Declared after the column, so it draws above the list. The list's trailing spacer
            // keeps the last rows reachable beneath it.
            HandleButton(viewModel)
        }
    }
}

@Composable
fun HandleAppBar(
    state: FilterParametersViewState,
    viewModel: FilterParametersViewModel,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?
) {
    val appBarViewState = state.appBarViewState
    val searchQueryViewState = state.searchQueryViewState

    // The local TextFieldValue holds cursor and selection, which the view state lacks. It starts
    // with the cursor at the end of the query; for example, a query of "milk" gives selection 4.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = searchQueryViewState.query,
                selection = TextRange(searchQueryViewState.query.length)
            )
        )
    }

    // Keyed only on the counter, so ordinary typing never resets the field. When the view model
    // bumps the counter, the field is overwritten with its query and the cursor moves to the end.
    LaunchedEffect(searchQueryViewState.searchForceUpdateCounter) {
        textFieldValue = TextFieldValue(
            text = searchQueryViewState.query,
            selection = TextRange(searchQueryViewState.query.length)
        )
    }

    LentaAppBar(
        titleText = appBarViewState.title,
        navigationAction = NavigationAction.Back {
            controller?.hide()
            viewModel.back()
        },
        actions = {
            if (appBarViewState.isClearButtonVisible) {
                // Shown only while isClearButtonVisible is true. A tap sends ClearFilters without
                // any press ripple.
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_catalog_clear),
                    modifier = Modifier
                        .padding(end = Theme.dimens.largeSpacing)
                        .clickableWithoutIndication {
                            viewModel.effect(FilterParametersEffect.ClearFilters)
                        },
                    color = Theme.colors.mainSecondary
                )
            }
        },
    ) {
        if (appBarViewState.isShowSearchField) {
            Search(
                SearchData.Editable(
                    textFieldValue = textFieldValue,
                    onValueChange = { updatedValue ->
                        textFieldValue = updatedValue
                        if (updatedValue.text != searchQueryViewState.query) {
                            // Sent only when the text differs from the view state's query. Cursor
                            // moves or selection changes therefore update the field locally
                            // without emitting a search.
                            viewModel.effect(FilterParametersEffect.Search.SearchInput(updatedValue.text))
                        }
                    },
                    placeholder = SearchData.Editable.PlaceholderData(
                        placeholderText = stringResource(R.string.lp_catalog_search)
                    ) { Theme.colors.mainSecondary },
                    isLoading = false,
                    focusRequester = requester,
                    onClearClick = {
                        viewModel.effect(FilterParametersEffect.Search.SearchInput(""))
                    },
                    onDone = {}
                ),
                modifier = Modifier.padding(
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = 5.dp
                )
            )
        }
    }
}

@Composable
fun BoxScope.HandleButton(viewModel: FilterParametersViewModel) {
    // Aligned to the bottom centre of the parent Box with 16dp padding on all sides. A tap asks
    // the view model to apply the chosen parameters.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(16.dp)
            .align(Alignment.BottomCenter),
        text = stringResource(R.string.lp_catalog_done),
        onClick = {
            viewModel.effect(FilterParametersEffect.UpdateParameters)
        }
    )
}

@Composable
fun HandleFiltersList(
    state: FilterParametersViewState,
    viewModel: FilterParametersViewModel,
    controller: SoftwareKeyboardController?
) {
    // When there is no filter list, nothing is drawn, not even the bottom spacer.
    val filtersViewState = state.filtersViewState ?: return

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are keyed by id so they keep their identity as the list changes. The lazy list
        // requires these ids to be unique within one list.
        items(
            count = filtersViewState.size,
            key = { index -> filtersViewState[index].id }
        ) { item ->
            val checkboxState = filtersViewState[item]
            HandleCheckbox(
                state = checkboxState,
                viewModel = viewModel,
                controller = controller
            )
        }
        // Bottom spacing below the list
        item {
            // Its 80dp height leaves room so the last rows can scroll clear of the overlaid done
            // button.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

@Composable
fun HandleCheckbox(
    state: CheckboxViewState,
    viewModel: FilterParametersViewModel,
    controller: SoftwareKeyboardController?
) {
    // The checked state comes only from the view state. A tap hides the keyboard and sends the row
    // id, so the box changes only after the view model emits a new state.
    val checkbox = CellBodyEnd.Checkbox(
        checked = state.isChecked,
        enabled = true
    ) {
        controller?.hide()
        viewModel.effect(
            FilterParametersEffect.FilterSelectChanged(state.id)
        )
    }

    val title = CellBodyCenter.Title(
        title = state.text
    )

    // Each row has an empty start area, the item text in the centre and the checkbox at the end.
    Cells.Cell(
        cellBodyParameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = title,
            bodyEnd = checkbox,
            enabled = true
        )
    )
}
