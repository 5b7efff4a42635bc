/*
 * Shows a heading at 20 sp and weight 600, built on the subtitle1 style. The text comes from a
 * string resource when one is given, otherwise from value. The default modifier pads 16 dp on all
 * sides, and passing any modifier replaces that padding.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Title(
    modifier: Modifier = Modifier.padding(16.dp),
    align: TextAlign? = null,
    @StringRes stringRes: Int = -1,
    value: String = ""
) {
    // -1 means no resource, so value is shown, which is empty by default.
    val text = if (stringRes == -1) value else stringResource(id = stringRes)

    Text(
        text = text,
        modifier = modifier,
        textAlign = align,
        style = MaterialTheme.typography.subtitle1.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.W600
        ),
    )
}
