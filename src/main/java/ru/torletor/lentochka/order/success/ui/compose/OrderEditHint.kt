/*
 * Shows a card that offers to edit the order, driven by the hint state that OrderEditHintView
 * collects from OrderSuccessViewModel. The state's hintVisibility slides and fades the card in and
 * out, its progressHintButton flag goes down to the edit button, and a non-empty errorMessage is
 * shown as a transient view message. Content lays out a close button, the icon-and-text Hint built
 * from HintDescription and CartIcon, and the edit button. The close and edit taps go back to the
 * view model as closeOrderEditHint and editOrder, so any later change to the card comes only
 * through updated state.
 */
package ru.torletor.lentochka.order.success.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel
import ru.torletor.lentochka.order.success.ui.state.OrderSuccessState
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.view.compose.LentaWhiteFlatButton
import ru.lorrator.core.view.decoration.compose.CloseImageButton
import ru.zenvano.android.utkonoid.R

/**
 * The default argument gets the view model through viewModel(), so without an explicit argument
 * the instance comes from the current ViewModelStoreOwner and is shared with other callers in that
 * scope.
 */
@Composable
fun OrderEditHintView(viewModel: OrderSuccessViewModel = viewModel()) {
    // collectAsState recomposes this function whenever the state flow emits, and the by delegate
    // reads its latest value.
    val state by viewModel.stateOrderEditHint.collectAsState()
    // An empty errorMessage means there is no error, so no effect is launched.
    if (state.errorMessage.isNotEmpty()) {
        val view = LocalView.current
        // LaunchedEffect is keyed on errorMessage, so the message is shown once each time it changes
        // and not again on later recompositions.
        LaunchedEffect(state.errorMessage) { view.showMessage(state.errorMessage, R.color.accentTextColor) }
    }

    // When hintVisibility turns false, the card shrinks and fades out before it leaves
    // composition, so Content stays composed while the exit animation runs.
    AnimatedVisibility(
        visible = state.hintVisibility,
        enter = slideInVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        Content(
            viewModel = viewModel,
            isProgress = state.progressHintButton
        )

    }
}

@Composable
fun Content(
    viewModel: OrderSuccessViewModel,
    isProgress: Boolean
) {
    // Padding is applied before background, so the rounded background is inset 16.dp from the
    // parent's edges instead of filling them.
    Column(modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()
        .background(colorResource(R.color.overlayBlur), RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Aligning to End inside the Start-aligned column moves only the close button to the right
        // edge.
        CloseImageButton(
            modifier = Modifier.align(Alignment.End),
            onClick = viewModel::closeOrderEditHint
        )

        Hint(modifier = Modifier.padding(horizontal = 16.dp))

        // isProgress follows progressHintButton from the hint state.
        LentaWhiteFlatButton(
            textButton = stringResource(R.string.order_success_hint_edit_button),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(48.dp),
            isProgress = isProgress
        ) {
            // The tap only forwards to the view model, and any progress or visibility change
            // returns through the collected hint state.
            viewModel.editOrder()
        }
    }
}

@Composable
fun Hint(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        // Because the row aligns its children to Top, this 7.dp top padding alone sets the icon's
        // vertical offset against the title text.
        CartIcon(modifier = Modifier.padding(top = 7.dp))

        HintDescription(
            modifier = Modifier.padding(start = 14.dp),
            titleText = stringResource(R.string.order_success_hint_edit_title),
            descriptionText = stringResource(R.string.order_success_hint_edit_description)
        )
    }
}

@Composable
fun HintDescription(modifier: Modifier = Modifier, titleText: String, descriptionText: String) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Text(
            text = titleText,
            style = MaterialTheme.typography.h6
        )

        // The 4.dp top padding puts the gap below the title only, and the column's Top arrangement
        // adds no spacing of its own.
        Text(
            text = descriptionText,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.subtitle1
        )

    }
}

/**
 * Image is given no size here, so the cart drawable is drawn at its intrinsic size, and Hint
 * passes in only padding.
 */
@Composable
fun CartIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_cart_blue),
        contentDescription = "",
        modifier = modifier
    )
}
