/*
 * Renders a tappable list of chips from a ChipItemsViewState, with an optional close icon and
 * one-line title above it. ChipSelectionViewWithClose stacks the icon and title, then hands the
 * same state and chip callback unchanged to ChipSelectionView. ChipSelectionView reports taps by
 * list position. Below the chips it shows either the state's error message in a card or a fixed
 * gap.
 */
package ru.lorrator.core.view.compose.chips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.blocks.CloseIcon

@Composable
fun ChipSelectionViewWithClose(
    state: ChipItemsViewState,
    onCloseClick: () -> Unit,
    onChipClick: (Int) -> Unit
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        // Alignment.End is available here because this call sits in a Column scope, so the icon
        // moves to the right edge while the title and chips stay left.
        CloseIcon(
            modifier = Modifier
                .padding(top = 21.dp, end = 21.dp)
                .align(Alignment.End),
            onClick = { onCloseClick() }
        )

        // maxLines = 1 keeps a long title from wrapping onto a second line.
        Text(
            text = stringResource(R.string.chip_selection),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 5.dp,
                    end = 52.dp
                ),
            style = MaterialTheme.typography.h3.copy(
                color = colorResource(id = R.color.primaryTextColor),
                fontSize = 20.sp
            ),
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        ChipSelectionView(state = state, onChipClick = onChipClick)

    }
}

@Composable
fun ChipSelectionView(
    state: ChipItemsViewState,
    onChipClick: (Int) -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .padding(top = 16.dp),
        ) {

            // The callback receives the chip's position, not the chip itself, so the caller must
            // resolve it against the same itemChips list. For example, tapping the third chip
            // sends 2.
            state.itemChips.forEachIndexed { index, chip ->
                ChipItem(chip = chip) { onChipClick(index) }
            }
        }
        // An empty string means no error. Exactly one of the card or the spacer follows the chips,
        // never both.
        if (state.errorMessage.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .padding(16.dp),
                elevation = 0.dp,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorResource(id = R.color.overlayBlur)
            ) {

                Text(
                    text = state.errorMessage,
                    modifier = Modifier
                        .padding(12.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(id = R.color.primaryTextColor),
                        fontSize = 15.sp
                    )
                )
            }
        } else {
            // Keeps the same bottom gap under the chips when there is no error card.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
