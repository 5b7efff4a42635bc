/*
 * A lazy-list item that only adds 80 dp of empty vertical space, stored as a top-level value so
 * every use shares one lambda instance.
 */
package com.torletor.platform.catalog.filterparameters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val filterParametersScreenContentLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(80.dp))
}
