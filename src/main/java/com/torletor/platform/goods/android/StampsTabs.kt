/*
 * Renders a row of stamp price tabs through the shared Tabs component, one tab per StampsTabItem.
 * Each tab shows a rounded pill at the top with the count text and an optional stamps icon, and
 * the price text centred below it. Selection is not stored here: the caller passes selectedIndex
 * and receives taps through onTabClicked, after haptic feedback.
 */
package com.torletor.platform.goods.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.performHaptic

@Composable
fun StampsTabs(
    items: List<StampsTabItem>,
    selectedIndex: Int,
    onTabClicked: (Int) -> Unit
) {
    val view = LocalView.current
    // Wraps the caller's callback so that every tab tap first triggers haptic feedback on the host
    // view and then forwards the tapped index.
    val onClickTab: (Int) -> Unit = {
        view.performHaptic()
        onTabClicked(it)
    }
    Tabs(
        items = items,
        selectedIndex = selectedIndex,
        onClick = onClickTab,
        modifier = Modifier.padding(start = Theme.dimens.largeSpacing, end = Theme.dimens.largeSpacing, bottom = 24.dp),
    ) { data ->
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.TopCenter)
                .clip(RoundedCornerShape(50))
                .background(Theme.colors.backgroundSecondary)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The count and the price are each limited to one line and ellipsized, so long labels
            // such as the localized no-stamps text cannot make the tab taller.
            Texts.CaptionBold(
                text = data.count,
                color = Theme.colors.mainSecondary,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            // Only tabs with stamps show the icon; the creator clears this flag for the no-stamps
            // tab.
            if (data.hasStampsImage) {
                Image(
                    painter = painterResource(Theme.drawables.stampsIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .padding(1.dp)
                        .size(13.dp)
                )
            }
        }
        // The 38dp top padding places the price below the pill, which sits 10dp from the top.
        Texts.BodyBold(
            text = data.price,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 38.dp, bottom = 10.dp),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
