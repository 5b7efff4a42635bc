/*
 * Renders a description-style header as an item of the goods search list, with its title taken
 * from a string resource.
 */
package com.torletor.platform.catalog.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torletor.platform.catalog.R
import com.torletor.uikit.components.Headers

internal object GoodsSearchScreenContentLambda2 {
    @Composable
    operator fun invoke(it: LazyItemScope) {
      Headers.Header(
        Headers.HeaderType.DescriptionHeader(stringResource(R.string.lp_catalog_search_favorite_title), ""))
    }
}
