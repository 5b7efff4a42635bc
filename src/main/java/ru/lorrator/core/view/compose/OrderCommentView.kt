/*
 * Shows a white panel with a heading and an order-comment input limited to 1000 characters. The
 * typed text is held in remembered local state seeded from comment, and each edit updates that
 * state and is also reported through onTextChange.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

@Composable
fun OrderCommentView(comment: String, onTextChange: (comment: String) -> Unit) {
    // Background is applied before padding, so the 32dp top padding is painted white too.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .padding(top = 32.dp)
    ) {

        Text(
            text = stringResource(R.string.order_comment), modifier = Modifier
                .padding(top = 0.dp, start = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.subtitle1.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.W600
            ),
        )

        // remember has no key, so comment is read only on the first composition; a later,
        // different comment from the caller does not replace the text. The second argument starts
        // false and becomes true on the first edit.
        val note = remember { mutableStateOf(InputTextData(comment, false)) }

        // The field shows note.value rather than comment, so typed text appears from the local
        // state even if the caller does not pass it back.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            inputTextData = note.value,
            label = stringResource(id = R.string.assembly_wishes),
            labelColorRes = R.color.secondaryTextColor,
            maxLength = 1000,
            onTextChange = {
                note.value = InputTextData(it, true)
                onTextChange(it)
            },
            onFocused = {},
        )
    }
}
