/*
 * Wires the chips retry for goods search, typed to OnErrorButtonClicked: chips count as missing
 * while chipsState.chips is null, the retry effect is Chips.Request, and loading counts as
 * complete only when both items and chips are non-null.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware

class RestartRequestOnErrorMiddlewareChipsAdapter : RestartRequestOnErrorMiddleware.ChipsAdapter<
    GoodsSearchEffect,
    GoodsSearchState,
    GoodsSearchEffect.OnErrorButtonClicked,
    >(
    isChipsNotLoaded = {
        chipsState.chips == null
    },
    requestChipsEffect = {
        GoodsSearchEffect.Chips.Request
    },
    chipsAndItemsLoaded = {
        goodsItemsState.items != null &&
            chipsState.chips != null
    },
)
