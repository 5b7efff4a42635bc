/*
 * Renders a PopupData as an elevated card with only its top corners rounded, holding a bold title,
 * a subtitle and one secondary button. A tap on the button calls onPushAboutPressed. The
 * composable keeps no state, so its content changes only when the caller passes new data.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torletor.uikit.components.Buttons

@Composable
fun TurnOnNotificationsView(
    popupData: PopupData,
    onPushAboutPressed: () -> Unit
) {
    // contentColor sets the default color for the content inside. Both Text calls override it with
    // colors set in their own styles.
    Surface(
        elevation = 8.dp,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        contentColor = colorResource(id = ru.velrovio.sdk.R.color.white)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The title's 8dp top padding adds to the column's 8dp vertical padding, which puts
            // 16dp between the card's top edge and the title.
            Text(
                modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                text = popupData.title,
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(id = ru.zenvano.android.utkonoid.R.color.primaryTextColor),
                    fontWeight = FontWeight.Bold
                ),
                lineHeight = 21.sp
            )
            Text(
                text = popupData.subtitle,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(id = ru.zenvano.android.utkonoid.R.color.secondaryTextColor)
                ),
                lineHeight = 21.sp
            )
            // The 12dp top padding sets the button apart from the subtitle. Each click calls the
            // callback once, with no arguments.
            Buttons.SecondaryButton(
                modifier = Modifier.padding(top = 12.dp),
                text = popupData.button,
                onClick = { onPushAboutPressed() }
            )
        }
    }
}
