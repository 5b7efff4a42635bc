/*
 * Renders the address search screen with Compose: a search app bar, the suggestions list, a
 * placeholder for no results, an error snackbar and a fullscreen loader.
 * SearchAddressScreenContent maps the view model's state flow into a view state and passes it down
 * to each part. User input goes back to the view model only as actions or a back() call. The text
 * field keeps its own local value, which the view state overwrites only when
 * searchForceUpdateCounter changes. Both system back and the app bar's back button hide the
 * keyboard before calling back().
 */
package com.torletor.platform.receivemethod.search.address

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.SearchAppBar
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope

@Composable
fun AppBar(
    state: SearchAddressViewState,
    requester: FocusRequester,
    model: SearchAddressViewModel,
    controller: SoftwareKeyboardController?,
) {
    // The value is remembered once, with the cursor at the end of the initial request text. Later
    // changes to state.requestText do not replace it unless the forced-update effect below runs.
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(state.requestText, TextRange(state.requestText.length)))
    }
    // Reset the field from the view state whenever a forced update is requested
    LaunchedEffect(state.searchForceUpdateCounter) {
        // The cursor is placed after the last character. For example, a requestText of "Main St 5"
        // gives TextRange(9), so typing continues after the restored text. The effect also runs on
        // first composition and writes the same value again.
        textFieldValue.value =
            TextFieldValue(state.requestText, TextRange(state.requestText.length))
    }
    // onValueChange stores every edit locally, including cursor and selection moves. It sends
    // Text.Changed only when the text differs from state.requestText, so moving the cursor alone
    // sends no action.
    SearchAppBar(
        searchData = SearchData.Editable(
            textFieldValue = textFieldValue.value,
            onValueChange = { newValue ->
                textFieldValue.value = newValue
                if (newValue.text != state.requestText) model.action(
                    SearchAddressAction.Text.Changed(
                        newValue.text
                    )
                )
            },
            placeholder = SearchData.Editable.PlaceholderData(stringResource(R.string.lp_receive_method_street_and_building)),
            isLoading = state.isSearchLoading,
            focusRequester = requester,
            onBackClick = {
                controller?.hide()
                model.back()
            },
            onClearClick = { model.action(SearchAddressAction.Text.Cleared) },
            onDone = { model.action(SearchAddressAction.Text.Done) },
        )
    )
    // The key is a constant, so focus is requested once when AppBar enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true) {
        requester.requestFocus()
    }
}

@Composable
internal fun SearchAddressScreenContent(viewModel: SearchAddressViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {

            val softwareKeyboardController = LocalSoftwareKeyboardController.current
            // This intercepts system back while the content is composed and matches the app bar's
            // onBackClick: the keyboard is hidden first, then the view model goes back.
            BackHandler {
                softwareKeyboardController?.hide()
                viewModel.back()
            }
            Box(contentAlignment = Alignment.TopStart) {

                val lifecycleScope: CoroutineScope = rememberCoroutineScope()
                // Remembering keeps one mapped flow across recompositions instead of building a
                // new one each time. The flow gets lifecycleScope, which is cancelled when this
                // content leaves composition. collectAsState recomposes the tree on each new view
                // state.
                val viewState = remember {
                    viewModel.stateFlow.map(
                        coroutineScope = lifecycleScope,
                        mapper = viewModel.stateToViewStateMapper
                    )
                }.collectAsState().value

                // The FocusRequester is kept in remembered state, so AppBar receives the same
                // instance on every recomposition.
                val requester = remember { mutableStateOf(FocusRequester()) }

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    AppBar(
                        state = viewState,
                        requester = requester.value,
                        model = viewModel,
                        controller = softwareKeyboardController
                    )

                    // The placeholder and the list are drawn one after the other in the same
                    // column. What actually appears depends on the
                    // isNoSuggestionsPlaceholderVisible flag and on the suggestions in the view
                    // state.
                    if (viewState.isNoSuggestionsPlaceholderVisible) {
                        NoSuggestionsPlaceholder()
                    }
                    SuggestionsList(viewState, viewModel)
                }

                // with(lifecycleScope) only provides `this` as the snackbar's coroutine scope.
                // Once the snackbar is shown, that is reported to the view model as SnackbarShown.
                with(lifecycleScope) {
                    IconSnackbar(
                        snackbarText = viewState.snackbarText,
                        bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                        coroutineScope = this,
                        modifier = iconSnackbarDefaultModifier(),
                        onSnackbarShown = { viewModel.action(SearchAddressAction.SnackbarShown) }
                    )
                }

                // The loader is drawn last inside the Box, so it sits above the column and the
                // snackbar. It is centred through the BoxScope receiver that Loader requires.
                if (viewState.isFullscreenLoaderVisible) {
                    Loader()
                }
            }
        }
    }
}

@Composable
fun NoSuggestionsPlaceholder() {
    // The vertical scroll keeps the image and both texts reachable when the height is too small to
    // fit the centred content.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = Theme.drawables.addressDeliveringNotAvailable),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
        Texts.H1Bold(text = stringResource(R.string.lp_receive_method_we_won_t_deliver_here))
        Texts.BodyMedium(
            text = stringResource(R.string.lp_receive_method_enter_another_address),
            color = Theme.colors.textSecondary
        )
    }
}

/**
 * Clicks are ignored while state.isContentEnabled is false. A click logs the press and then sends
 * StartLoading with this suggestion. A null subtitle becomes an empty string, so the footnote line
 * is still laid out.
 */
@Composable
fun SuggestItem(
    model: SearchAddressViewModel,
    suggestion: Suggestion,
    state: SearchAddressViewState,
) {
    Spacer(modifier = Modifier.height(12.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = state.isContentEnabled,
                onClick = {
                    model.logAddressPressed()
                    model.action(
                        SearchAddressAction.QuerySuggestionAddress.StartLoading(
                            suggestion
                        )
                    )
                })
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            text = suggestion.title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Texts.Footnote1Medium(
            modifier = Modifier.padding(top = 4.dp),
            text = suggestion.subtitle.orEmpty(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = Theme.colors.textSecondary,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun SuggestionsList(
    state: SearchAddressViewState,
    model: SearchAddressViewModel,
) {
    // Each row reads state.suggestions by index, and an empty list draws nothing. The gap between
    // two consecutive rows is 26dp: 12dp below one item, the 2dp spacer here and 12dp above the
    // next.
    LazyColumn(content = {
        items(
            count = state.suggestions.size,
            itemContent = {
                SuggestItem(
                    model = model,
                    suggestion = state.suggestions[it],
                    state = state,
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
        )
    })
}

@Composable
fun BoxScope.Loader() {
    // requiredSize keeps the indicator at the theme's icon size even when the Box passes smaller
    // constraints.
    CircularProgressIndicator(
        modifier = Modifier
            .requiredSize(Theme.dimens.iconsMediumSize)
            .align(Alignment.Center),
        color = Theme.colors.mainPrimary,
        strokeWidth = Theme.dimens.loaderStrokeWidth,
    )
}
