/*
 * Supplies the goods-listing specifics to the shared next-page middleware: which effects trigger a
 * load, how the repository request is built from the current state, and which effects carry the
 * loaded response or the failure back into the store.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.entity.filters.toOrderPreset
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Each lambda runs with the state, effect flow, response or error as its receiver; requestCount is
 * fixed at construction, while category, ids, flags, filters, sort type and loadedItemsCount are
 * read from the state each time a page is requested.
 */
internal class GetNextPageGoodsMiddlewareAdapter(
    requestCount: Int,
    goodsListingRepository: GoodsListingRepository
) : GetNextPageGoodsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Items.NextPage.Request>(
    requestGoodsResponse = {
        // Arguments are passed positionally; the first one is explicitly null
        goodsListingRepository.getGoodsItems(
            null,
            goodsItemsState.categoryId,
            goodsItemsState.goodsIds,
            goodsItemsState.exclusive,
            goodsItemsState.trend,
            goodsItemsState.novelty,
            requestCount,
            goodsItemsState.loadedItemsCount,
            goodsItemsState.filterSettings,
            sortingState.sortType.toOrderPreset()
        ).body
    },
    effectFilter = {
        filterIsInstance()
    },
    loadedEffect = {
        GoodsListingEffect.Items.NextPage.Loaded(this)
    },
    errorEffect = {
        GoodsListingEffect.Items.NextPage.RequestError(this)
    }
)
