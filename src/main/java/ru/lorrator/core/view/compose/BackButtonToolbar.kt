/*
 * Draws a 60dp toolbar row with a clickable icon followed by a title, and a 1dp divider
 * underneath. The icon comes from a drawable resource when one is passed, and otherwise from the
 * image vector, which defaults to the filled back arrow. Either way it is tinted with the given
 * color resource. The caller's onClick is attached only to the icon button, so tapping the title
 * does nothing.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

/**
 * Only title and onClick are required, so a caller that passes just those gets a back arrow tinted
 * with styleLightActive.
 */
@Composable
fun BackButtonToolbar(
    @DrawableRes drawableIcon: Int = -1,
    imageVectorIcon: ImageVector = Icons.Filled.ArrowBack,
    @ColorRes tint: Int = R.color.styleLightActive,
    title: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row has a fixed 60dp height, and the icon and title are centered vertically within
        // it.
        Row(
            modifier = Modifier
                .height(60.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 4dp of space before the icon button, then 8dp between the button and the title
            // further down.
            Spacer(Modifier.width(4.dp))
            IconButton(onClick = onClick) {
                // -1 means no drawable resource was given, so the image vector is shown
                if (drawableIcon == -1) {
                    Icon(
                        imageVector = imageVectorIcon,
                        contentDescription = null,
                        tint = colorResource(tint),
                    )
                } else {
                    // Any drawableIcon other than -1 is passed to painterResource, so it must be a
                    // real drawable id.
                    Icon(
                        painterResource(drawableIcon),
                        contentDescription = null,
                        tint = colorResource(tint)
                    )
                }


            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1.copy(
                    fontSize = 17.sp
                ),
            )
        }
        // A 1dp divider under the row separates the toolbar from whatever is placed below it.
        Divider(modifier = Modifier.height(1.dp))
    }
}
