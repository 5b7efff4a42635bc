/*
 * Draws a horizontally scrollable row of up to two status labels for a goods item: one when
 * boughtEarlier is set and one when isPartner is set, each with its own colors and tinted icon.
 * The two flags are independent. With both false, the row is still laid out, empty but padded.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torletor.platform.goods.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize

@Composable
fun GoodsLabelsDelegate(
    boughtEarlier: Boolean,
    isPartner: Boolean
) {
    // Padding comes before horizontalScroll, so it stays fixed around the scrolling area instead
    // of scrolling with the labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Theme.dimens.largeSpacing)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When both labels are shown, the bought-earlier label is always placed first.
        if (boughtEarlier) {
            Label(
                text = stringResource(R.string.lp_goods_bought_earlier),
                size = LabelSize.LARGE,
                backgroundColor = Theme.colors.secondaryFieldBg,
                textColor = Theme.colors.accentStatus,
                leftIcon = painterResource(R.drawable.lp_core_uikit_ic_recent_24),
                leftIconColorFilter = ColorFilter.tint(Theme.colors.accentStatus)
            )
        }
        // The gap is added only between two labels, so a single label has no trailing space.
        if (boughtEarlier && isPartner) {
            Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))
        }
        if (isPartner) {
            // The icon is tinted with the same accent as the text, so icon and text match.
            Label(
                text = stringResource(R.string.lp_goods_is_partner),
                size = LabelSize.LARGE,
                backgroundColor = Theme.colors.secondaryInfo,
                textColor = Theme.colors.accentInfo,
                leftIcon = painterResource(R.drawable.lp_core_uikit_ic_partner_product_12),
                leftIconColorFilter = ColorFilter.tint(Theme.colors.accentInfo)
            )
        }
    }
}
