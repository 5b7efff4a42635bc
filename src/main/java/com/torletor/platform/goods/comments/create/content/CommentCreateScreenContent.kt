/*
 * Renders the screen for writing a goods review and sends every user input to
 * CommentCreateViewModel as an action. The screen root turns the view model's state flow into a
 * view state and collects it, so each section is redrawn from that one value. The helper
 * composables below each draw one part of the screen: the goods image, the name with its pack, the
 * star rating, the text input and the send button. None of them changes state directly; each one
 * reports input through viewModel.action or viewModel.back.
 */
package com.torletor.platform.goods.comments.create.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.goods.R
import com.torletor.platform.goods.comments.create.CommentCreateAction
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.CommentCreateViewState
import com.torletor.platform.goods.comments.create.CommentTextViewState
import com.torletor.platform.goods.comments.create.GoodsInfoViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.TextInputs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen root: the app bar is pinned and everything under it scrolls, and the snackbar sits in the
 * same Box so it overlays the content.
 */
@Composable
fun CommentCreateScreenContent(
    viewModel: CommentCreateViewModel
) {
    UIKitTheme {
        DefaultApplicationBackground {
            val coroutineScope = rememberCoroutineScope()

            // The remember keeps one mapped flow for as long as this composable stays in the
            // composition. Without it, every recomposition would call map again and start another
            // mapping in coroutineScope.
            val stateFlow = remember {
                viewModel.stateFlow.map(coroutineScope, viewModel.stateToViewStateMapper)
            }
            val viewState by stateFlow.collectAsState()
            val keyboard = LocalSoftwareKeyboardController.current
            val scrollState = rememberScrollState()

            // Routes the system back gesture to viewModel.back(). Unlike the close button, this
            // path does not hide the keyboard first.
            BackHandler {
                viewModel.back()
            }

            Box(
                modifier = Modifier
            ) {

                Column {
                    // The close action hides the software keyboard before navigating back. The
                    // controller can be null, which is why the hide call is null-safe.
                    LentaAppBar(
                        titleText = stringResource(id = R.string.lp_goods_how_do_you_like_goods),
                        navigationAction = NavigationAction.Close(onCloseClick = {
                            keyboard?.hide()
                            viewModel.back()
                        }),
                    )

                    // This scrollState is also passed to HandleTextInput, which scrolls this
                    // column to the bottom when the input gains focus.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Row(
                                modifier = Modifier.padding(
                                    start = Theme.dimens.largeSpacing,
                                    end = Theme.dimens.largeSpacing,
                                    top = Theme.dimens.largeSpacing,
                                )
                            ) {
                                HandleGoodsImage(viewState.goodsViewState)
                                Column(
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .align(Alignment.CenterVertically)
                                ) {
                                    // The name is built as an AnnotatedString from two fields, so
                                    // the pack text can be coloured differently from the main
                                    // name.
                                    HandleGoodsName(
                                        name = mapNameViewState(
                                            pack = viewState.goodsViewState.pack,
                                            packlessName = viewState.goodsViewState.packlessName
                                        )
                                    )
                                    GoodsCommentPriceDelegate(viewState.goodsViewState.pricesViewState)
                                }
                            }

                            HandleCommentRate(
                                viewState.ratingStarsData,
                                viewModel,
                            )

                            HandleTextInput(
                                viewState.commentTextViewState,
                                viewModel,
                                scrollState,
                                coroutineScope,
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))

                        HandleButton(
                            viewState,
                            viewModel
                        )
                    }
                }

                // Declared after the Column inside the Box, so it is drawn above the form. Once
                // the snackbar has been shown, it reports SnackbarShown back to the view model.
                IconSnackbar(
                    snackbarText = viewState.snackbarText,
                    bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                    coroutineScope = coroutineScope,
                    modifier = iconSnackbarDefaultModifier(),
                    onSnackbarShown = {
                        viewModel.action(CommentCreateAction.SnackbarShown)
                    }
                )
            }
        }
    }
}

/**
 * Draws a 92 dp slot with a 60 dp image centred in it. The circular background appears only when
 * imageUrl is non-null and non-empty. The placeholder drawable is used both when loading fails
 * (error) and when the model is null (fallback).
 */
@Composable
fun HandleGoodsImage(viewState: GoodsInfoViewState) {
    Box(
        modifier = Modifier
            .size(92.dp)
    ) {
        if(viewState.imageUrl?.isNotEmpty() == true) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Theme.colors.backgroundSecondary,
                        shape = CircleShape
                    )
            )
        }

        AsyncImage(
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.Center),
            model = viewState.imageUrl,
            contentDescription = null,
            error = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            fallback = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
        )
    }
}

/**
 * The button does not send the review itself. It dispatches ValidateData, and it shows a loading
 * state while viewState.isLoading is true.
 */
@Composable
fun HandleButton(
    viewState: CommentCreateViewState,
    viewModel: CommentCreateViewModel
) {
    Buttons.PrimaryButton(
        modifier = Modifier.padding(16.dp),
        text = stringResource(id = R.string.lp_goods_send_review),
        isLoading = viewState.isLoading,
        onClick = {
            viewModel.action(CommentCreateAction.ValidateData)
        },
    )
}

/**
 * The displayed text always comes from viewState.commentText. An edit only shows up on screen if
 * the view model accepts it and publishes a new state.
 */
@Composable
fun HandleTextInput(
    viewState: CommentTextViewState,
    viewModel: CommentCreateViewModel,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
) {
    TextInputs.MultilineLineTextInput(
        modifier = Modifier
            .padding(
                start = Theme.dimens.largeSpacing,
                end = Theme.dimens.largeSpacing,
                top = 4.dp,
            )
            .onFocusEvent {
                // Whenever the field gains focus, the column is scrolled to the bottom 100 ms
                // later. Passing Int.MAX_VALUE works because ScrollState.scrollTo clamps the
                // target to maxValue, so the result is "scroll to the end" whatever the content
                // height.
                if (it.isFocused) {
                    coroutineScope.launch {
                        delay(100)
                        scrollState.scrollTo(Int.MAX_VALUE)
                    }
                }
            },
        value = viewState.commentText,
        title = stringResource(
            id = R.string.lp_goods_your_review
        ),
        countText = viewState.countText,
        maxSymbolsReached = viewState.maxSymbolsReached,
        onValueChange = {
            if (it.length <= 200) {
                // Only edits whose whole new text is 200 characters or fewer are dispatched. For
                // example, pasting 10 characters into a 195-character comment gives 205
                // characters, so the edit is dropped rather than cut to 200, and the field keeps
                // its old text.
                viewModel.action(
                    CommentCreateAction.CommentTextChanged(it)
                )
            }
        },
    )
}

@Composable
fun mapNameViewState(pack: String?, packlessName: String): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Theme.colors.textPrimary
            )
        ) {
            append(packlessName)
        }

        if (pack != null) {
            withStyle(
                style = SpanStyle(
                    color = Theme.colors.textSecondary
                )
            ) {
                append(pack)
            }
        }
    }
}

/**
 * Shows at most three lines of the name, ending in an ellipsis if the text is longer. The per-span
 * colours come from the AnnotatedString, and only the font family is set here.
 */
@Composable
fun HandleGoodsName(
    name: AnnotatedString
) {
    Text(
        text = name,
        modifier = Modifier.fillMaxWidth(),
        fontFamily = Theme.fonts.footnoteMedium.toFontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

/**
 * Builds a new RatingStarsData by copying every field of the incoming value, so the stars show
 * exactly what the view state holds.
 */
@Composable
fun HandleCommentRate(
    ratingStarsData: RatingStars.RatingStarsData,
    viewModel: CommentCreateViewModel,
) {
    RatingStars.LineRatingStars(
        ratingStarsData = RatingStars.RatingStarsData(
            ratingStarSize = ratingStarsData.ratingStarSize,
            indexOfSelectedRating = ratingStarsData.indexOfSelectedRating,
            withAnimation = ratingStarsData.withAnimation,
            isRatingUp = ratingStarsData.isRatingUp,
            delays = ratingStarsData.delays
        ),
        onClick = {
            if (it != ratingStarsData.indexOfSelectedRating) {
                // A tap on the star that is already selected is ignored. Only a different index
                // sends CommentRateChanged, so re-tapping the current rating does not trigger
                // another state change.
                viewModel.action(CommentCreateAction.CommentRateChanged(it))
            }
        },
    )
}
