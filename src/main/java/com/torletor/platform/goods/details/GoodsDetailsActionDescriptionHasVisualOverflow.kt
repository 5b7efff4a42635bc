package com.torletor.platform.goods.details

/**
 * A Composition subtype separate from Composition.HasVisualOverflow, so exhaustive matches need
 * both.
 */
internal class `GoodsDetailsAction$Description$HasVisualOverflow`(
    val hasVisualOverflow: Boolean
) : GoodsDetailsAction.Composition()
