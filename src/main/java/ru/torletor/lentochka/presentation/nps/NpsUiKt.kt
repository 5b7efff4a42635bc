/*
 * Renders a rating survey screen in Jetpack Compose from an NpsViewModel.ViewState and reports
 * every user action through callbacks. NpsScreen lays out a title, a horizontal list of rate
 * variants, a comment title picked by the selected rate, a comment field and a send button.
 * RateVariantsList draws each variant with RateVariantItem and scrolls toward the selected one.
 * The only state the screen keeps itself is UI-local, mainly the typed comment. When the view
 * state carries an error or a sent flag, the screen shows a message and then, one second later,
 * calls onError or onRateSent.
 */
package ru.torletor.lentochka.presentation.nps

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.uikit.components.Buttons
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.filters.transparentClick
import ru.zenvano.android.utkonoid.R

/**
 * Shows the variants in a horizontal lazy row and highlights the one whose rate equals
 * selectedRate. Clicks are passed straight to onItemClicked, so the selection only changes when
 * the caller sends a new selectedRate.
 */
@Composable
fun RateVariantsList(
    modifier: Modifier,
    variants: List<RateVariant>,
    selectedRate: Int,
    onItemClicked: (Int) -> Unit
) {
    // Ties the scroll job to this composable's lifetime, so leaving composition cancels a scroll
    // that is still pending.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    LazyRow(
        modifier = modifier,
        state = listState
    ) {
        // The lambda parameter is the item index, not a variant, and is used to look up the
        // variant by position.
        items(variants.size) { rateVariant ->
            RateVariantItem(variants[rateVariant], selectedRate, onItemClicked)
        }
    }

    // Keyed on the variants list, so it runs on first composition and whenever a different list
    // arrives. A change to selectedRate alone does not re-scroll; the value read is the one
    // current when the effect starts.
    LaunchedEffect(variants) {
        coroutineScope.launch {
            // A selectedRate of 0 or less means nothing is selected, and the list keeps its
            // current position.
            if (selectedRate > 0) {
                // Counts the selected rate from the end of the list. With 11 variants and
                // selectedRate 3 this gives 11 - 3 - 1 = 7; with selectedRate 10 it gives 0.
                val selectedPosition = variants.size - selectedRate - 1
                listState.scrollToItem(
                    if (selectedPosition > 0) {
                        selectedPosition
                    } else {
                        0
                    }
                )
            }
        }
    }
}

/**
 * Draws one variant as an 88dp circle holding its icon and its rate text. variant.rate is text
 * that must parse as an Int, because both the click and the highlight check call toInt on it, and
 * toInt throws on any other text.
 */
@Composable
fun RateVariantItem(
    variant: RateVariant,
    selectedRate: Int,
    onItemClicked: (Int) -> Unit
) {
    // The padded row as a whole is the click target, so the 8dp margin around the circle also
    // reacts to taps.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .transparentClick {
                onItemClicked(variant.rate.toInt())
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The border uses the accent color only when the parsed rate equals selectedRate. If two
        // variants had the same rate, both would be highlighted.
        Box(
            modifier = Modifier
                .size(88.dp)
                .border(
                    width = 2.dp,
                    color = colorResource(
                        id = if (variant.rate.toInt() == selectedRate) {
                            R.color.accentColor
                        } else {
                            R.color.control_grey
                        }
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = variant.image),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = variant.rate,
                    style = MaterialTheme.typography.h6.copy(
                        fontSize = 20.sp
                    )
                )
            }
        }
    }
}

/**
 * Stateless apart from the typed comment: every value shown comes from viewState, and every action
 * goes to a callback.
 */
@Composable
fun NpsScreen(
    viewState: NpsViewModel.ViewState,
    onItemClick: (Int) -> Unit,
    onSendRateClick: (rate: Int, comment: String) -> Unit,
    onRateSent: (Int) -> Unit,
    onNavigationBackClick: () -> Unit,
    onError: () -> Unit
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val requester = FocusRequester()

    Scaffold(
        topBar = {
            LentaAppBar(
                titleText = "",
                navigationAction = NavigationAction.Close(
                    onCloseClick = { onNavigationBackClick() }
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // rememberSaveable keeps the typed comment across recreation such as rotation. The
            // comment is not in the view state and only leaves the screen through onSendRateClick.
            var enteredComment by rememberSaveable { mutableStateOf("") }
            val coroutineScope = rememberCoroutineScope()
            val view = LocalView.current
            // Resolved here because stringResource must be called during composition and cannot be
            // called inside the LaunchedEffect below.
            val thanksText = stringResource(R.string.thanks_for_nps_rate)

            // The spinner is drawn before the Column in the same Box, so the form is drawn on top
            // of it and stays visible while loading.
            if (!viewState.isLoaded) {
                CircularProgressBar()
            }

            if (viewState.error.isNotEmpty()) {
                // This effect runs once for each new non-empty error. The message
                // is shown first, and onError follows one second later.
                LaunchedEffect(viewState.error) {
                    view.showMessage(viewState.error, R.color.accentTextColor)
                    coroutineScope.launch {
                        delay(1000L)
                        onError()
                    }
                }
            }

            if (viewState.rateSent) {
                // Keyed on rateSent, so this runs once when the flag turns true. The delayed
                // onRateSent call passes the selectedRate from the viewState captured when the
                // effect started.
                LaunchedEffect(viewState.rateSent) {
                    view.showMessage(thanksText)
                    coroutineScope.launch {
                        delay(1000L)
                        onRateSent(viewState.selectedRate)
                    }
                }
            }

            // Scrolls vertically so the field and button stay reachable when the keyboard takes up
            // space.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(top = 52.dp),
                    text = viewState.title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                RateVariantsList(
                    modifier = Modifier.padding(top = 40.dp, bottom = 40.dp),
                    variants = viewState.rateVariants,
                    selectedRate = viewState.selectedRate,
                    onItemClicked = onItemClick
                )

                // Picks the prompt for the selected rate band: for example 7 gives the medium
                // title. A rate of 0, or any value outside 1..10, gives an empty title.
                val commentTitle = when (viewState.selectedRate) {
                    in 1..6 -> viewState.lowRatingCommentTitle
                    in 7..8 -> viewState.mediumRatingCommentTitle
                    in 9..10 -> viewState.highRatingCommentTitle
                    else -> ""
                }
                Text(
                    modifier = Modifier.padding(bottom = 24.dp),
                    text = commentTitle,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // Multi-line input is shown in at most 3 lines. The Done action clears focus and
                // hides the keyboard, but it does not submit.
                TextField(
                    value = enteredComment,
                    onValueChange = {
                        enteredComment = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 58.dp)
                        .focusRequester(requester),
                    textStyle = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.primaryTextColor),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    label = {
                        Text(text = "")
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus(force = true)
                            keyboardController?.hide()
                        }
                    ),
                    maxLines = 3,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = colorResource(R.color.primaryColor),
                        focusedIndicatorColor = colorResource(R.color.dividerBackground),
                        unfocusedIndicatorColor = colorResource(R.color.dividerBackground),
                        disabledIndicatorColor = colorResource(R.color.dividerBackground)
                    )
                )

                // Sends the currently selected rate, 0 included, together with the raw comment.
                // This screen does not check either value before calling onSendRateClick.
                Buttons.PrimaryButton(
                    text = stringResource(id = R.string.rate),
                    onClick = {
                        onSendRateClick(viewState.selectedRate, enteredComment)
                    }
                )
            }
        }
    }
}
