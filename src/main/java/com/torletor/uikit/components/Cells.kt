package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.Theme

/**
 * Picks a theme height from bodyCenter alone: the double-line flag, and for Subtitled, whether a
 * label is present.
 */
@Composable
fun height(parameters: CellBodyParameters): Dp {
    return when (parameters.bodyCenter) {
        is CellBodyCenter.Title -> {
            if (parameters.bodyCenter.titleDoubleLine) {
                Theme.dimens.cellHeightWithDoubleTitle
            } else {
                Theme.dimens.cellHeightWithTitle
            }
        }
        is CellBodyCenter.Subtitled -> {
            // A null label and an empty label both count as unlabeled.
            if (parameters.bodyCenter.label.isNullOrEmpty()) {
                if (parameters.bodyCenter.subtitleDoubleLine) {
                    Theme.dimens.cellHeightWithDoubleSubtitle
                } else {
                    Theme.dimens.cellHeightWithSubtitle
                }
            } else {
                if (parameters.bodyCenter.subtitleDoubleLine) {
                    Theme.dimens.cellHeightWithDoubleSubtitleLabeled
                } else {
                    Theme.dimens.cellHeightWithSubtitleLabeled
                }
            }
        }
    }
}

/**
 * Makes a tap anywhere on the row act as a tap on the start or end control.
 */
fun translateElementClickToWholeButton(parameters: CellBodyParameters) {
    // A start RadioButton wins: its onSelect runs and bodyEnd is never consulted.
    if (parameters.bodyStart is CellBodyStart.RadioButton) {
        parameters.bodyStart.onSelect()
        return
    }
    when (parameters.bodyEnd) {
        is CellBodyEnd.Icon -> {
            parameters.bodyEnd.onClick()
        }
        is CellBodyEnd.RadioButton -> {
            parameters.bodyEnd.onSelect()
        }
        is CellBodyEnd.Switch -> {
            // Receives the inverted current value, so checked = true sends false. State is not
            // changed here.
            parameters.bodyEnd.onCheck(!parameters.bodyEnd.checked)
        }
        is CellBodyEnd.ActionText -> {
            parameters.bodyEnd.onClick()
        }
        is CellBodyEnd.Checkbox -> {
            parameters.bodyEnd.onCheck(!parameters.bodyEnd.checked)
        }
        is CellBodyEnd.Empty -> {
            parameters.bodyEnd.onClick()
        }
        // These variants, and Text, Image or ImageRadioButton via else, ignore row taps. Edit's
        // onClick is not called.
        CellBodyEnd.Lock,
        is CellBodyEnd.Edit,
        CellBodyEnd.Loader -> {}
        else -> {}
    }
}
