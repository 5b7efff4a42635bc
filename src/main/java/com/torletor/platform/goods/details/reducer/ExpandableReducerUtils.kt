/*
 * Shared Expandable helpers. swapExpand flips isExpanded, and changeHasVisualOverflow ORs the new
 * flag in, so true plus false stays true.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsState

fun GoodsDetailsState.Expandable.swapExpand(): GoodsDetailsState.Expandable = copy(isExpanded = !isExpanded)

fun GoodsDetailsState.Expandable.changeHasVisualOverflow(hasVisualOverflow: Boolean): GoodsDetailsState.Expandable = copy(hasVisualOverflow = this.hasVisualOverflow || hasVisualOverflow)
