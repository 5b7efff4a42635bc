/*
 * Keeps one reusable composable lambda that draws the delete icon in the theme's mainSecondary
 * tint.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torletor.platform.receive_method.R
import com.torletor.uikit.Theme

/**
 * A null contentDescription marks the icon as decorative, so screen readers skip it.
 */
internal val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_delete_24),
        contentDescription = null,
        tint = Theme.colors.mainSecondary
    )
}
