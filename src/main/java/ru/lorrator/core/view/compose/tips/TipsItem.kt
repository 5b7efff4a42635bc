/*
 * Draws one tip row: a recipient image, a title with its first letter uppercased and a caption
 * subtitle. The `enabled` flag decides how the row looks and whether it responds. An enabled row
 * sits in a white, elevated, clickable card, with a primary-colored title and a trailing triangle
 * icon. A disabled row shows the same content flat, with a secondary-colored title and no icon,
 * and `onClick` is never attached.
 */
package ru.lorrator.core.view.compose.tips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R
import ru.lorrator.core.utils.firstLetterUppercase
import ru.lorrator.core.view.compose.TriangleIcon

/**
 * `title` and `subTitle` are string resource ids, resolved inside the row, not ready text.
 * `modifier` reaches only the outer Box.
 */
@Composable
fun TipsItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    recipientImageRes: Int,
    iconImageRes: Int,
    title: Int,
    subTitle: Int,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // A local composable, so both branches below render identical content and only the wrapping
    // differs.
    @Composable
    fun tipsItemContentView() {
        Box(
            modifier = Modifier
                .height(82.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // `size` is passed as a plain Int, 42, not as a dp value.
            TipsRecipientImage(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                size = 42,
                recipientImageRes = recipientImageRes,
                iconImageRes = iconImageRes,
                enabled = enabled
            )
            // The column shares the Box with the image and overlaps it. The 60dp start padding
            // keeps the text clear of the image at the same start edge, and the 20dp end padding
            // leaves room for the triangle icon.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .padding(start = 60.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = title).firstLetterUppercase(),
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(
                            id = if (enabled) R.color.primaryTextColor else R.color.secondaryTextColor
                        )
                    )
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = subTitle),
                    style = MaterialTheme.typography.caption.copy(
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontWeight = FontWeight.W500,
                    )
                )
            }

            // The triangle is shown only for enabled rows, which are the only ones that can be
            // clicked.
            if (enabled) {
                TriangleIcon(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (enabled) {
            // `clickable` sits on the card, so clicks reach `onClick` only in the enabled branch.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorResource(id = R.color.white),
                elevation = 4.dp,
            ) {
                tipsItemContentView()
            }
        } else {
            tipsItemContentView()
        }
    }
}
