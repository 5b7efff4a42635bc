/*
 * Draws radio-style toggles whose on or off look comes entirely from the isSelected value the
 * caller passes in. The caller keeps the selection state and changes it inside onClick. Toggle and
 * ToggleWithoutText both pass that flag to ToggleRadioButton, which picks the image to show.
 * Toggle adds a title, spacing and a bottom divider; ToggleWithoutText shows only the icon.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun Toggle(
    modifier: Modifier = Modifier,
    title: String,
    isSelected: Boolean,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(
        fontWeight = FontWeight.W600
    ),
    onClick: () -> Unit,
) {
    // Clicks are caught on the outer column, so the spacers and divider also respond, while the
    // caller's modifier goes to the inner row rather than this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The unselected image is fixed to components_radio_off here, while ToggleWithoutText
            // lets the caller choose it.
            ToggleRadioButton(isSelected, R.drawable.components_radio_off)
            Spacer(modifier = Modifier.width(12.dp))
            // The row aligns children to the top, so the 2dp top padding moves the title down
            // against the icon.
            Text(
                text = title,
                modifier = Modifier.padding(top = 2.dp),
                style = textStyle
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            modifier = Modifier.height(0.5.dp)
        )
    }
}

/**
 * The caller's modifier becomes the clickable area itself, so its size and padding set the touch
 * target.
 */
@Composable
fun ToggleWithoutText(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    unSelectItemDrawable: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ToggleRadioButton(isSelected, unSelectItemDrawable)
    }
}

@Composable
fun ToggleRadioButton(isSelected: Boolean, unSelectItemDrawable: Int) {
    // The selection flag only chooses the drawable: true always shows components_radio_on, and
    // false shows the drawable id passed in.
    Image(
        painter = painterResource(
            id = if (isSelected) R.drawable.components_radio_on
            else unSelectItemDrawable
        ),
        contentDescription = "",
    )
}
