package com.torletor.platform.goods.details

/**
 * Extends Composition, so exhaustive when branches over Composition must also handle it.
 */
internal object `GoodsDetailsAction$Description$ExpandClick` :
    GoodsDetailsAction.Composition()
