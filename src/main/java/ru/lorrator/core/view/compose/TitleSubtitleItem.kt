/*
 * Draws a full-width tappable row with a drawable icon on the left and, beside it, a title over an
 * optional subtitle, vertically centred against the icon.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

/**
 * The default subtitle style takes subtitle2, recolours it with the secondary text colour resource
 * and sets 13sp, so passing any subTitleStyle replaces both colour and size.
 */
@Suppress("unused")
@Composable
fun TitleSubtitleItem(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    @DrawableRes iconRes: Int,
    titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
    subTitleStyle: TextStyle = MaterialTheme.typography.subtitle2.copy(colorResource(id = R.color.secondaryTextColor), fontSize = 13.sp),
    onClick: () -> Unit = {}
) {
    // Because clickable comes before padding, the 16dp and 12dp insets sit inside the tap target,
    // so the whole row surface reacts to clicks.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(id = iconRes), contentDescription = "")
        // weight(1f) gives this column all width left after the icon, so SpaceBetween has no spare
        // space to spread and the text starts 20dp right of the icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, style = titleStyle)
            // An empty subtitle drops the second Text and its 4dp gap, leaving the title alone
            // centred beside the icon.
            if (subTitle.isNotEmpty()) {
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = 4.dp),
                    style = subTitleStyle
                )
            }
        }
    }
}
