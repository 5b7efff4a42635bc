/*
 * Supplies a fixed blank item for lazy lists on the filters screen.
 */
package com.torletor.platform.catalog.filters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds 80 dp of empty height to the list when placed as an item.
 */
val goodsFiltersListSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(80.dp))
}
