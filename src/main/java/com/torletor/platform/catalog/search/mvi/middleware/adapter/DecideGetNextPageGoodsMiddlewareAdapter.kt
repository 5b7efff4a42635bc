/*
 * Wires goods search into the shared next-page decision middleware. Only scroll-to-bottom and
 * retry-click effects pass the filter. Loaded and total counts and the first-page flag are read
 * from goodsItemsState, and NextPage.Request is the effect produced.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * The already-requested check applies only to ScrolledToBottom, so OnRetryClicked always reports
 * false there and a retry is never blocked by an earlier request flag.
 */
internal class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        >(
        effectFilter = {
            it is GoodsSearchEffect.Items.NextPage.ScrolledToBottom ||
                it is GoodsSearchEffect.Items.NextPage.OnRetryClicked
        },
        loadedItemsCount = { it.goodsItemsState.loadedItemsCount },
        totalItemsCount = { it.goodsItemsState.totalItemsCount },
        isFirstPageLoading = { state -> state.goodsItemsState.isFirstPageLoading },
        isNextPageHasAlreadyBeenRequested = { effect, state ->
            effect == GoodsSearchEffect.Items.NextPage.ScrolledToBottom &&
                state.goodsItemsState.isNextPageHasAlreadyBeenRequested
        },
        nextPageEffect = GoodsSearchEffect.Items.NextPage.Request
    )
