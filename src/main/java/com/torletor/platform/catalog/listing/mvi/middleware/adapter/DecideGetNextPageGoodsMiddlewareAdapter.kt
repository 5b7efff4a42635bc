package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Feeds the listing's state to the next-page middleware. Only scroll-to-bottom and retry effects
 * pass the effect filter, and Request is the effect given for the next page.
 */
internal class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<
            GoodsListingEffect,
            GoodsListingState>(
        effectFilter = { effect ->
            effect is GoodsListingEffect.Items.NextPage.ScrolledToBottom ||
                    effect is GoodsListingEffect.Items.NextPage.OnRetryClicked
        },
        loadedItemsCount = { state ->
            state.goodsItemsState.loadedItemsCount
        },
        totalItemsCount = { state ->
            state.goodsItemsState.totalItemsCount
        },
        isFirstPageLoading = { state ->
            state.goodsItemsState.isFirstPageLoading
        },
        isNextPageHasAlreadyBeenRequested = { effect, state ->
            when (effect) {
                // A retry is never reported as a page already loading, so the earlier request flag
                // cannot hold it back. A scroll to the bottom counts as loading once that flag is
                // set.
                GoodsListingEffect.Items.NextPage.ScrolledToBottom -> state.goodsItemsState.isNextPageHasAlreadyBeenRequested
                else -> false
            }
        },
        nextPageEffect = GoodsListingEffect.Items.NextPage.Request
    )
