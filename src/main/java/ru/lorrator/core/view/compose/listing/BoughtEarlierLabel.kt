/*
 * Draws a small inline badge: an icon followed by the bought-earlier text, both vertically centred
 * in one row. The caller's modifier is applied to the outer row, while the icon and the text each
 * build their own.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

@Composable
fun BoughtEarlierLabel(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon's content description is the same string resource as the visible text beside
        // it.
        Image(painter = painterResource(id = R.drawable.ic_bought_earlier),
            contentDescription = stringResource(R.string.bought_earlier)
        )
        // The 4dp start padding spaces the text away from the icon. The overline style is copied
        // so that only its colour (blue), size (11sp) and weight (bold) change from the theme.
        Text(
            text = stringResource(id = R.string.bought_earlier),
            modifier = Modifier
                .padding(start = 4.dp),
            style = MaterialTheme.typography.overline.copy(
                color = colorResource(id = R.color.blue),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
