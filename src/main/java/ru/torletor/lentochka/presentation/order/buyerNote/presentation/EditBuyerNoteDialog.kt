/*
 * Draws a stateless sheet. The text field shows only the note passed in, so typed text appears
 * only when the caller feeds the new value from onNoteChanged back in as note. A close icon, a
 * title, the field and a save button are stacked in one column. Each control only reports to the
 * listener and keeps no state of its own.
 */
package ru.torletor.lentochka.presentation.order.buyerNote.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.LentaActionButton
import ru.zenvano.android.utkonoid.R

/** The order comment editor: the text goes to the listener as it is typed, Save and close report through it too. */
@Composable
internal fun EditBuyerNoteDialog(
    note: String,
    listener: EditBuyerNoteListener,
) {
    // Background comes before padding in the chain, so the white, top-rounded shape also covers
    // the 16 dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp)
    ) {
        // Arrangement.End pushes the close icon to the end edge of the full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Closing only calls onDismissClicked; whether the edited text is kept is up to the
            // listener.
            Image(
                modifier = Modifier.clickable { listener.onDismissClicked() },
                painter = painterResource(id = R.drawable.ic_close_vector),
                contentDescription = stringResource(id = R.string.close),
            )
        }
        Text(stringResource(id = R.string.order_comment), style = MaterialTheme.typography.h6)
        Spacer(modifier = Modifier.height(16.dp))
        // Each keystroke goes to onNoteChanged; if the caller does not pass the new text back as
        // note, the field keeps showing the old value.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = note,
            onValueChange = { listener.onNoteChanged(it) },
            label = { Text(stringResource(id = R.string.comment)) },
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Save passes no text, so the listener must already hold the note it received through
        // onNoteChanged.
        LentaActionButton(
            text = stringResource(id = R.string.save),
            onClick = { listener.onSaveClicked() }
        )
    }
}
