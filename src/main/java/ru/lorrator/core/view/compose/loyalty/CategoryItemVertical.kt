/*
 * Stacks a 56 dp circular image over a caption and centres both. isCurrent drives both the 50%
 * fade of the whole column and the blue ring around the image.
 */
package ru.lorrator.core.view.compose.loyalty

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.blocks.LoadImage

/**
 * One loyalty category as an image over its label; the current (achieved) one is ringed, the
 * others faded.
 */
@Composable
fun CategoryItemVertical(imageUrl: String, label: String, isCurrent: Boolean) {
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .alpha(if (isCurrent) 1f else 0.5f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadImage(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .border(2.dp, if (isCurrent) colorResource(R.color.lightblue) else Color.Transparent, CircleShape),
            imageUrl = imageUrl
        )
        // The 4 dp top padding separates the label from the image.
        Text(
            text = label,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.caption,
            color = colorResource(R.color.primaryTextColor),
        )
    }
}
