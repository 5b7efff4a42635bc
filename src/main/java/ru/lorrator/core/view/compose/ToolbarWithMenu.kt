/*
 * Draws a 60dp-high top bar with a 1dp divider along its bottom edge. The bar holds a start-side
 * icon button, a centered single-line title and, when asked, a search icon button. The composable
 * keeps no state of its own: the caller passes the title, the search flag and the two click
 * callbacks, and chooses the start icon either as a drawable resource or as a vector. Row weights
 * split the width between the parts, and they add up to 1.0 whether or not the search button is
 * shown.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.core.R

/**
 * drawableIcon uses -1 as a sentinel for "no resource", which falls back to imageVectorIcon. The
 * one tint color resource is applied to both the start icon and the search icon.
 */
@Composable
fun ToolbarWithMenu(
    @DrawableRes drawableIcon: Int = -1,
    imageVectorIcon: ImageVector = Icons.Filled.ArrowBack,
    @ColorRes tint: Int = R.color.styleLightActive,
    title: String,
    isShowSearchIcon: Boolean,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit
) {
    val textSizeLarge = 17.sp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        // The divider comes first among the Box's children, so the Row is drawn over it. Its
        // bottom alignment keeps it on the bar's lower edge even though the Row fills the whole
        // box.
        Divider(
            modifier = Modifier.height(1.dp).align(Alignment.BottomCenter)
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Takes 0.1 of the row width whether or not the search button is shown, and that width
            // includes the 4dp start padding.
            IconButton(
                modifier = Modifier
                    .weight(0.1f)
                    .padding(start = 4.dp),
                onClick = onBackClick
            ) {
                // -1 means no drawable resource, so the vector icon is shown
                if (drawableIcon == -1)
                    Icon(
                        imageVector = imageVectorIcon,
                        contentDescription = null,
                        tint = colorResource(tint)
                    )
                else
                    Icon(
                        painter = painterResource(drawableIcon),
                        contentDescription = null,
                        tint = colorResource(tint)
                    )
            }
            // With search shown, the widths are 0.1 back + 0.8 title + 0.1 search = 1.0. Without
            // it, the title takes 0.9 plus 32dp of end padding, so the right side still has empty
            // space where the search button would be. Long titles are cut to one line with an
            // ellipsis.
            Text(
                modifier = if (isShowSearchIcon) Modifier.weight(0.8f)
                else Modifier
                    .weight(0.9f)
                    .padding(end = 32.dp),
                text = title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1.copy(fontSize = textSizeLarge, fontWeight = FontWeight.W600)
            )
            // The search button appears only when isShowSearchIcon is true. It is tinted with the
            // same color as the back icon, which replaces the drawable's own colors.
            if (isShowSearchIcon)
                IconButton(
                    modifier = Modifier
                        .weight(0.1f)
                        .padding(start = 4.dp, end = 16.dp),
                    onClick = onSearchClick
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_search_blue),
                        contentDescription = null,
                        tint = colorResource(tint)
                    )
                }
        }

    }

}
