/*
 * Pairs an Offset with an isOutOfBounds flag, both held as immutable values.
 */
package com.torletor.platform.goods.image.pager

import androidx.compose.ui.geometry.Offset

internal data class LimitedOffset(
    val offset: Offset,
    val isOutOfBounds: Boolean
)
