/*
 * Compose button that calls onChatButtonClicked when tapped and shows the chat icon and the
 * support text, both light blue. The caller's modifier comes first, so fillMaxWidth and the 16 dp
 * by 8 dp padding are added after whatever the caller set.
 */
package ru.lorrator.core.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

/**
 * A full-width button that opens the support chat.
 */
@Composable
fun ChatButton(modifier: Modifier = Modifier, onChatButtonClicked: () -> Unit) {
    OutlinedButton(
        onClick = onChatButtonClicked,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative for accessibility, and the
            // text beside it names the action.
            Icon(
                painter = painterResource(R.drawable.ic_chat),
                contentDescription = null,
                tint = colorResource(R.color.lightblue),
            )
            Text(
                text = stringResource(R.string.write_to_support),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(R.color.lightblue),
            )
        }
    }
}
