/*
 * Builds the goods details screen by mapping the view model's state flow into a view state,
 * collecting it, and laying out an app bar above a full-size box that stacks progress, error and
 * ready-content layers, with a snackbar over everything. Each part reads the current view state
 * value, and user events go back through viewModel.action or back(). The app bar and the content
 * share one lazy list state.
 */
package com.torletor.platform.goods.details.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel

@Composable
internal fun GoodsDetailsScreenBody(viewModel: GoodsDetailsViewModel) {
    val coroutineScope = rememberCoroutineScope()

    // remember keeps a single mapped flow across recompositions, so recomposing does not remap or
    // re-subscribe, and the mapping runs in the composition's coroutine scope.
    val viewStateFlow = remember {
        viewModel.stateFlow.map(
            coroutineScope = coroutineScope,
            mapper = viewModel.stateToViewStateMapper
        )
    }

    val viewState = viewStateFlow.collectAsState()

    val scrollState = rememberLazyListState()

    BackHandler {
        viewModel.back()
    }

    Box {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HandleAppBar(
                state = viewState.value,
                model = viewModel,
                listState = scrollState
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // Progress is hidden once an error state exists, even while isLoading is still
                // true.
                HandleProgress(
                    isLoading = viewState.value.isLoading && viewState.value.errorViewState == null
                )
                HandleError(
                    model = viewModel,
                    state = viewState.value.errorViewState
                )
                HandleReadyContent(
                    state = viewState.value,
                    viewModel = viewModel,
                    listState = scrollState
                )
            }
        }
        // Placed after the column inside the outer Box so it draws above the content, and
        // onSnackbarShown reports back once the snackbar has been shown.
        IconSnackbar(
            modifier = iconSnackbarDefaultModifier(),
            snackbarText = viewState.value.snackbarViewState.text,
            bodyStartIcon = viewState.value.snackbarViewState.icon,
            coroutineScope = coroutineScope,
            onSnackbarShown = {
                viewModel.action(GoodsDetailsAction.SnackbarShown)
            }
        )
    }
}
