/*
 * Holds the scan and search icon lambdas, drawn from drawables, tinted with the theme's
 * mainSecondary color and given no content description. As vals of an object, each lambda is built
 * once and the same instance is reused.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.torletor.platform.catalog.R
import com.torletor.uikit.Theme

internal object ComposableSingletonsGoodsSubCategoriesScreenContent {
    val scanIcon: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24), contentDescription = null, tint = Theme.colors.mainSecondary) }
    val searchIcon: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_search_24), contentDescription = null, tint = Theme.colors.mainSecondary) }
}
