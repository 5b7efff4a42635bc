/*
 * Adds a 12 dp vertical gap as a lazy-list item in the goods search screen content.
 */
package com.torletor.platform.catalog.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GoodsSearchScreenContentLambda3 {
    @Composable
    operator fun invoke(it: LazyItemScope) {
      Spacer(Modifier.height(12.dp))
    }
}
