package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Feeds the listing's state to the next-page middleware. Only scroll-to-bottom and retry effects
 * match the persisted-type predicate, and Request is the effect given for the next page.
 */
class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<
            GoodsListingEffect,
            GoodsListingState>(
        persistedEffectTypePredicate = { effect ->
            effect is GoodsListingEffect.Items.NextPage.ScrolledToBottom ||
                    effect is GoodsListingEffect.Items.NextPage.OnRetryClicked
        },
        getCurrentLoadedItemsCount = { state ->
            state.goodsItemsState.loadedItemsCount
        },
        getCurrentTotalItemsCount = { state ->
            state.goodsItemsState.totalItemsCount
        },
        getIsActuallyLoadingFirstPage = { state ->
            state.goodsItemsState.isFirstPageLoading
        },
        getIsActuallyLoadingNextPage = { effect, state ->
            when (effect) {
                // A retry is never reported as a page already loading, so the earlier request flag
                // cannot hold it back. A scroll to the bottom counts as loading once that flag is
                // set.
                GoodsListingEffect.Items.NextPage.ScrolledToBottom -> state.goodsItemsState.isNextPageHasAlreadyBeenRequested
                else -> false
            }
        },
        getNextPageEffect = GoodsListingEffect.Items.NextPage.Request
    )
