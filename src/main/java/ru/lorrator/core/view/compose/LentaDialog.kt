/*
 * Shows a yes/no confirmation dialog that never reads the caller-owned MutableState<Boolean> but
 * only writes false to it on every way of closing. The state is set first, then the matching
 * caller callback runs. DialogButton draws each action as clickable text, and the
 * isConfirmButtonTargetAction flag decides which of the two buttons gets the larger style.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

/**
 * The emphasis always goes to exactly one button: true gives confirm the h6 style and dismiss
 * subtitle1, and false swaps them.
 */
@Composable
fun LentaDialog(
    dialogState: MutableState<Boolean>,
    title: String,
    text: String,
    onConfirmClick: () -> Unit,
    confirmButtonText: String = stringResource(R.string.answer_yes),
    onDismissClick: () -> Unit = {},
    dismissButtonText: String = stringResource(R.string.no),
    onDismissRequest: () -> Unit = {},
    isConfirmButtonTargetAction: Boolean = true,
    isCancelable: Boolean = true
) {
    AlertDialog(
        onDismissRequest = {
            if (isCancelable) {
                // When isCancelable is false, a back press or outside tap does nothing: the state
                // stays true and onDismissRequest is not called.
                dialogState.value = false
                // Runs after the state is cleared, so the callback already sees the dialog as
                // closed.
                onDismissRequest()
            }
        },
        confirmButton = {
            DialogButton(
                text = confirmButtonText,
                isTargetAction = isConfirmButtonTargetAction,
                onClick = {
                    dialogState.value = false
                    onConfirmClick()
                }
            )
        },
        dismissButton = {
            DialogButton(
                text = dismissButtonText,
                isTargetAction = !isConfirmButtonTargetAction,
                onClick = {
                    dialogState.value = false
                    onDismissClick()
                }
            )
        },
        title = { Text(text = title, style = MaterialTheme.typography.h6) },
        text = { Text(text = text, style = MaterialTheme.typography.subtitle1) }
    )
}

@Composable
fun DialogButton(text: String, isTargetAction: Boolean = false, onClick: () -> Unit) =
    Text(
        text = text,
        modifier = Modifier
            .background(color = colorResource(R.color.transparent), shape = RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = if (isTargetAction) {
            // Both branches use the same color, so the target action differs only by typography
            // size and weight.
            MaterialTheme.typography.h6.copy(
                color = colorResource(R.color.styleLightActive)
            )
        } else {
            MaterialTheme.typography.subtitle1.copy(
                color = colorResource(R.color.styleLightActive)
            )
        }
    )
