package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torletor.platform.goods.R

/**
 * Texts of the goods details content, read from the resources in the current locale.
 */
internal object Strings {
    val other_properties: String
        @Composable get() = stringResource(R.string.lp_goods_characteristics)
}
