/*
 * Draws the screen that lists all comments and passes every user event back to
 * CommentsAllViewModel. CommentsAllScreenContent turns the view model's state flow into a view
 * state and collects it. From that state it picks one of three things to show: a spinner, a
 * full-screen error, or the comment list with bottom buttons. Taps, retries, rating clicks, cart
 * changes and snackbar events go back to the view model as CommentsAllAction values, and back
 * navigation calls back(). One remembered coroutine scope is used both for the state mapping and
 * for the snackbar.
 */
package com.torletor.platform.goods.comments.all.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.goods.R
import com.torletor.platform.goods.comments.all.CommentViewState
import com.torletor.platform.goods.comments.all.CommentsAllAction
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.all.CommentsAllViewState
import com.torletor.platform.goods.content.CommentItem
import com.torletor.platform.goods.content.StickyBottomButtons
import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.FullscreenError

@Composable
internal fun CommentsAllScreenContent(viewModel: CommentsAllViewModel) {
    UIKitTheme {
        // Each lifecycle change of the host is forwarded as OnLifecycleChanged, so the view model
        // can react to the screen starting or stopping.
        LifecycleObserver {
            viewModel.action(CommentsAllAction.OnLifecycleChanged(it))
        }
        DefaultApplicationBackground {
            val coroutineScope = rememberCoroutineScope()
            // remember builds the mapped flow once and keeps it across recompositions. Without it,
            // every recomposition would call map again with the same scope.
            val stateMapper = remember {
                viewModel.stateFlow.map(coroutineScope, viewModel.stateToViewStateMapper)
            }
            val state by stateMapper.collectAsState()
            // Handles the system back gesture the same way as the app bar back arrow, so both
            // routes end in viewModel.back().
            BackHandler { viewModel.back() }
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HandleAppBar(viewModel)
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // An error outranks loading. With isLoading true and a non-null error, no
                        // spinner is drawn, only the FullscreenError.
                        HandleProgress(isLoading = state.isLoading && state.errorViewState == null)
                        HandleError(viewModel, state.errorViewState)
                        // The list and its buttons appear only when loading has finished and there
                        // is no error, so they never overlap the spinner or the error view.
                        if (!state.isLoading && state.errorViewState == null) {
                            HandleReadyContent(state.commentsViewState, viewModel)
                            HandleButtons(state, viewModel)
                        }
                    }
                }
                // The snackbar is the last child of the outer Box, so it is drawn above the
                // column. Once it has been shown, SnackbarShown is sent back to the view model.
                IconSnackbar(
                    snackbarText = state.snackbarViewState.text,
                    bodyStartIcon = state.snackbarViewState.icon,
                    coroutineScope = coroutineScope,
                    modifier = iconSnackbarDefaultModifier(),
                    onSnackbarShown = { viewModel.action(CommentsAllAction.SnackbarShown) }
                )
            }
        }
    }
}

@Composable
private fun HandleAppBar(viewModel: CommentsAllViewModel) {
    LentaAppBar(
        titleText = stringResource(id = R.string.lp_goods_comments),
        navigationAction = NavigationAction.Back {
            viewModel.back()
        }
    )
}

@Composable
private fun HandleReadyContent(comments: List<CommentViewState>, viewModel: CommentsAllViewModel) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Rows are keyed by comment id, so a row's state follows its comment when the list
        // changes. Compose's lazy lists throw an exception when two items share a key, so ids must
        // be unique.
        items(comments.size, key = { comments[it].id }) { index ->
            comments[index].let { state ->
                CommentItem(
                    itemState = state,
                    onRateClicked = { id, rate ->
                        viewModel.action(CommentsAllAction.CommentRate(id, rate))
                    }
                )
                // A 1dp divider is drawn after each comment, the last one included.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(Theme.colors.backgroundSecondary)
                )
            }
        }
        // The trailing 100dp spacer lets the last comment scroll up past the bottom buttons, which
        // HandleButtons aligns over the list at the bottom.
        item {
            Spacer(
                modifier = Modifier
                    .height(100.dp)
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
private fun HandleError(
    viewModel: CommentsAllViewModel,
    errorViewState: GoodsErrorViewState?
) {
    // Draws nothing when there is no error. A missing title or subtitle is shown as an empty
    // string.
    if (errorViewState != null) {
        FullscreenError(
            errorTitle = errorViewState.errorTitle.orEmpty(),
            errorSubtitle = errorViewState.errorSubtitle.orEmpty(),
            buttonText = stringResource(id = R.string.lp_goods_update),
            isLoading = errorViewState.isLoading
        ) {
            // The retry button sends LoadComments again, and the error view's isLoading flag shows
            // that a retry is in progress.
            viewModel.action(CommentsAllAction.LoadComments)
        }
    }
}

@Composable
internal fun BoxScope.HandleButtons(
    viewState: CommentsAllViewState,
    viewModel: CommentsAllViewModel
) {
    // Exactly one bottom control is shown: the write-comment button when canSendReview is true,
    // otherwise the basket stepper for the current item.
    if (viewState.canSendReview) {
        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_goods_write_comment),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            onClick = { viewModel.action(CommentsAllAction.CreateComment) }
        )
    } else {
        // The stepper's callbacks only send actions. AddToCart carries appliedStampsPerItem from
        // the view state of the latest composition.
        StickyBottomButtons(
            state = viewState.basketState,
            onDecreaseClick = {
                viewModel.action(CommentsAllAction.CurrentCartItem.Decrease)
            },
            onIncreaseClick = {
                viewModel.action(CommentsAllAction.CurrentCartItem.Increase)
            },
            onAwaitingClick = {
                viewModel.action(
                    CommentsAllAction.CurrentCartItem.AddToCart(
                        viewState.stampsViewState.appliedStampsPerItem
                    )
                )
            },
            onNotifyClick = {
                viewModel.action(CommentsAllAction.StartCurrentCartItemNotify)
            }
        )
    }
}

@Composable
internal fun BoxScope.HandleProgress(
    isLoading: Boolean
) {
    // The spinner is centred in the enclosing Box through the BoxScope receiver, and its size and
    // stroke come from the theme.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(Theme.dimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = Theme.colors.mainPrimary,
            strokeWidth = Theme.dimens.loaderStrokeWidth,
        )
    }
}
