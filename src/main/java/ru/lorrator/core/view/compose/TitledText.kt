/*
 * Lays out a weighted text column beside an optional arrow. isTappable controls both whether the
 * row is clickable and whether the arrow shows. onTitleClick only affects the title, making it
 * clickable and coloured as a link.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

/**
 * A title over a subtitle. A tappable row shows an arrow and reports taps through onClick; a
 * title with onTitleClick is a link of its own. An empty subtitle is left out.
 */
@Composable
fun TitledText(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    isTappable: Boolean = false,
    onClick: () -> Unit = {},
    onTitleClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { if (isTappable) it.clickable(onClick = onClick) else it },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all width left after the arrow, so long text wraps before
        // reaching it.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                modifier = if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.W600),
                color = colorResource(if (onTitleClick != null) R.color.lightblue else R.color.primaryTextColor),
            )
            // Leaving out an empty subtitle also drops its 4 dp top gap.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.body2,
                    color = colorResource(R.color.secondaryTextColor),
                )
            }
        }
        // Decorative only: contentDescription is null, and the row's clickable carries the action.
        if (isTappable) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_gray),
                contentDescription = null,
                tint = colorResource(R.color.secondaryTextColor),
            )
        }
    }
}
