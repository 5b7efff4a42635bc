/*
 * Holds two composable lambdas that are created once as object properties instead of on each
 * recomposition; each draws one drawable resource as an icon tinted with the theme's mainSecondary
 * colour, with a null content description so accessibility services treat it as decorative.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.torletor.platform.listing.android.R
import com.torletor.uikit.Theme

object ComposableSingletonsGoodsListingScreenContentKt {
    internal val scanIcon =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
                contentDescription = null,
                tint = Theme.colors.mainSecondary
            )
        }

    internal val searchIcon =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_search_24),
                contentDescription = null,
                tint = Theme.colors.mainSecondary
            )
        }
}
