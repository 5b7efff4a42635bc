/*
 * Draws a bottom-sheet sorting chooser: a title row with a close control sits above a radio list
 * of five sorting options. The caller owns the selected id and passes it in as sortingStateId.
 * Taps on a row or on its radio button go through onClick, which forwards only an id that differs
 * from the current one. Nothing here keeps state, so the highlighted row changes only when the
 * caller recomposes with the new id.
 */
package ru.lorrator.core.view.decoration.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.filters.modifierForColumnPaddings

/**
 * Stateless entry point. A row looks selected only when sortingStateId equals one of the option
 * ids 0 to 4, so any other value leaves every row unselected.
 */
@Composable
fun SortingView(
        sortingStateId: Int,
        onSelectClickListener: (Int) -> Unit,
        onCloseViewClickListener: () -> Unit
) {

    Column(
            modifier = modifierForColumnPaddings()
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.text_white))
    )
    {

        // The order inside the Column puts the title above the list.
        BottomSheetTitle(onCloseViewClickListener)
        SortingTypesList(sortingStateId, onSelectClickListener)

    }
}

@Composable
fun SortingTypesList(
        sortingStateId: Int,
        onClickListener: (Int) -> Unit
) {

    // The list is rebuilt on every recomposition. Each id is the only value handed to the
    // callback, so changing an id changes what the caller receives for that option.
    val options = mutableListOf<SortingOption>()

    options.add(SortingOption(0, R.string.by_popularity))
    options.add(SortingOption(1, R.string.by_alphabet))
    options.add(SortingOption(2, R.string.low_price_first))
    options.add(SortingOption(3, R.string.high_price_first))
    options.add(SortingOption(4, R.string.discount_first))

    Column {
        options.forEach { item ->

            val isSelected = checkSelection(item.id, sortingStateId)

            // The whole row and the RadioButton both call the same onClick, so tapping the label
            // or the button has the same effect.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .selectable(
                                    selected = isSelected,
                                    onClick = { onClick(item.id, sortingStateId, onClickListener) }
                            )
                            .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top


            ) {

                RadioButton(
                        selected = isSelected,
                        onClick = { onClick(item.id, sortingStateId, onClickListener) },
                        colors = RadioButtonDefaults.colors(
                                selectedColor = colorResource(id = R.color.secondaryColor)
                        )
                )

                // Colour and weight both follow isSelected, so the chosen option is drawn in the
                // secondary colour at W600 and the rest at W500.
                Text(
                        text = stringResource(id = item.title),
                        modifier = Modifier.padding(start = 16.dp),
                        color = colorResource(
                                id = if (isSelected)
                                    R.color.secondaryColor
                                else
                                    R.color.primaryTextColor
                        ),
                        style = MaterialTheme.typography.subtitle1
                                .copy(
                                        fontSize = 16.sp,
                                        fontWeight = if (isSelected) FontWeight.W600 else FontWeight.W500
                                )
                )
            }

        }

    }
}

//размещаем наверху заголовок, кнопку закрытия View
@Composable
fun BottomSheetTitle(onCloseViewClickListener: () -> Unit) {
    // Weights 0.2, 0.6 and 0.2 add up to the full width. On a 360dp row that gives 72dp, 216dp and
    // 72dp, so the empty left slot balances the close button and keeps the title centred.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
    ) {

        Row(
                modifier = Modifier.weight(0.2f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {}
        Row(
                modifier = Modifier.weight(0.6f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
        ) {
            Text(
                    text = stringResource(R.string.modal_dialog_title_sorting),
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                            .copy(
                                    fontWeight = FontWeight.W600
                            )
            )
        }

        Row(
                modifier = Modifier.weight(0.2f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
        ) {
            // A tap on the close image is passed straight to the caller's listener.
            ClosingImage { onCloseViewClickListener() }
        }
    }
}

/**
 * Re-selecting the current option is ignored. With sortingStateId 2, tapping id 2 does nothing,
 * while tapping id 3 calls onClickListener(3).
 */
fun onClick(id: Int, sortingStateId: Int, onClickListener: (Int) -> Unit) {
    if (sortingStateId != id) {
        onClickListener(id)
    }
}

/**
 * Selection is a plain equality test between the option id and the state id.
 */
fun checkSelection(id: Int, sortingStateId: Int) = id == sortingStateId
