/*
 * Draws a bottom sheet header row with a back icon, a semibold title and a close control, spread
 * across the full width and aligned to the bottom. Both controls report through the same listener
 * object: back only switches the sheet, while close calls the close listener and then the switch
 * listener.
 */
package ru.lorrator.core.view.compose.filters.bottomSheetTitles

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.decoration.compose.ClosingImage

@Composable
fun BottomSheetTitleWithBack(title: String, bottomSheetTitleListeners: BottomSheetTitleWithBackListeners) {
    // SpaceBetween puts the icons at the two edges and the title in the gap between them, so the
    // title sits exactly centred only when both icons are equally wide.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp, top = 10.dp),
        Arrangement.SpaceBetween,
        Alignment.Bottom
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back_fab),
            contentDescription = stringResource(id = R.string.fragment_filter_close),
            modifier = Modifier
                .padding(end = 2.dp)
                .clickable {
                    // Back does not call the close listener.
                    bottomSheetTitleListeners.onSwitchSheetListener()
                },
            alignment = Alignment.TopCenter
        )

        Text(
            text = title,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.W600)
        )

        ClosingImage {
            // The close listener runs before the switch listener on each tap.
            bottomSheetTitleListeners.onCloseClickListener()
            bottomSheetTitleListeners.onSwitchSheetListener()
        }
    }
}
