package com.torletor.platform.goods.details

/**
 * Also extends Composition, so exhaustive when branches over Composition must cover it.
 */
internal object `GoodsDetailsAction$OtherProperties$ExpandClick` :
    GoodsDetailsAction.Composition()
