/*
 * Composables that build a white sheet with rounded top corners: a header row holding a close icon
 * and a bold title, then caller-supplied content stacked below. BottomSheetDialog passes its title
 * resource to Heading, which renders it as 24sp bold text. Closing is left to the caller through
 * onCloseClick, and the sheet keeps no state of its own.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.core.view.compose.blocks.CloseIcon

@Composable
fun BottomSheetDialog(
    modifier: Modifier = Modifier,
    @StringRes titleStringRes: Int,
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Only the top corners are rounded, so the bottom corners stay square.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The extra 5dp top padding makes the icon start lower than the title, which
                // begins at the row's top edge.
                CloseIcon(
                    modifier = Modifier.align(Alignment.CenterStart).padding(top = 5.dp),
                    onClick = onCloseClick
                )
            }

            // Passing an explicit modifier replaces Heading's default 16dp padding, so the 28dp
            // start padding alone sets the gap after the icon.
            Heading(
                modifier = Modifier.padding(start = 28.dp, end = 16.dp),
                stringRes = titleStringRes
            )
        }

        // Content sits below the header inside the same full-width white column but gets no
        // padding from it.
        content()
    }
}

// A stringRes of -1 means the plain value is shown instead of a resource.
@Composable
fun Heading(
    modifier: Modifier = Modifier.padding(16.dp),
    textAlign: TextAlign? = null,
    @StringRes stringRes: Int = -1,
    value: String = ""
) {
    // Copying subtitle1 overrides only size and weight, so other style attributes still follow the
    // theme.
    Text(
        text = if (stringRes == -1) value else stringResource(stringRes),
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.subtitle1.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    )
}
