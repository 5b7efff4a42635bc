package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.entity.filters.toOrderPreset
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Loads the next search page with the current query, category, filters and sort; goods ids and the
 * exclusive, trend and novelty flags are always null. The offset is the count already loaded, so with requestCount 20
 * and 40 items loaded, items 40–59 are requested. Only NextPage.Request effects trigger a load,
 * and results become Loaded or RequestError effects.
 */
class GetNextPageGoodsMiddlewareAdapter(
    requestCount: Int,
    goodsListingRepository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Items.NextPage.Request>(
    requestGoodsResponse = {
        goodsListingRepository.getGoodsItems(
            queryText = searchText,
            categoryId = goodsItemsState.categoryId,
            goodsIds = null,
            exclusive = null,
            trend = null,
            novelty = null,
            count = requestCount,
            offset = goodsItemsState.loadedItemsCount,
            filters = goodsItemsState.filterSettings,
            orderPreset = sortingState.sortType.toOrderPreset(),
        ).body
    },
    effectFilter = {
        filterIsInstance<GoodsSearchEffect.Items.NextPage.Request>()
    },
    loadedEffect = {
        GoodsSearchEffect.Items.NextPage.Loaded(this)
    },
    errorEffect = {
        GoodsSearchEffect.Items.NextPage.RequestError(this)
    },
)
