/*
 * One row holding the order text, a 40 dp circular image and the name. Opacity is set once on the
 * whole row, so all three fade together when the category is not achieved.
 */
package ru.lorrator.core.view.compose.loyalty

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.blocks.LoadImage

/**
 * One loyalty category in a list row: its order number, image and name. Categories not yet
 * achieved are faded.
 */
@Composable
fun CategoryItemHorizontal(name: String, imageUrl: String, order: String, isAchieved: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .alpha(if (isAchieved) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = order,
            modifier = Modifier.padding(end = 12.dp),
            style = MaterialTheme.typography.subtitle1,
            color = colorResource(R.color.secondaryTextColor),
        )
        // A fixed size keeps every row's image the same whatever the source; clip makes it a
        // circle.
        LoadImage(modifier = Modifier.size(40.dp).clip(CircleShape), imageUrl = imageUrl)
        // The 12 dp start padding mirrors the order text's 12 dp end padding, spacing the image
        // evenly.
        Text(
            text = name,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.body1,
            color = colorResource(R.color.primaryTextColor),
        )
    }
}
