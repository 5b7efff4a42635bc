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
 * Loads the next search page with the current query, category, filters and sort; trade mark, promo
 * and parameters are always null. The offset is the count already loaded, so with requestCount 20
 * and 40 items loaded, items 40–59 are requested. Only NextPage.Request effects trigger a load,
 * and results become Loaded or RequestError effects.
 */
class GetNextPageGoodsMiddlewareAdapter(
    requestCount: Int,
    goodsListingRepository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Items.NextPage.Request>(
    repositoryLoadBlock = { state: GoodsSearchState ->
        goodsListingRepository.getGoodsItems(
            searchQuery = state.searchText,
            categoryId = state.goodsItemsState.categoryId,
            tradeMarkId = null,
            tradeMarkIds = null,
            promoId = null,
            parameters = null,
            requestCount = requestCount,
            requestOffset = state.goodsItemsState.loadedItemsCount,
            filterSettings = state.goodsItemsState.filterSettings,
            orderPreset = state.sortingState.sortType.toOrderPreset(),
        ).body
    },
    effectRequestLoadMoreGoodsItemsFilter = { effectFlow: Flow<GoodsSearchEffect> ->
        effectFlow.filterIsInstance<GoodsSearchEffect.Items.NextPage.Request>()
    },
    loadedEffectBuilder = { goodsItems: List<GoodsItemDto> ->
        GoodsSearchEffect.Items.NextPage.Loaded(goodsItems)
    },
    errorEffectBuilder = { error: Throwable ->
        GoodsSearchEffect.Items.NextPage.RequestError(error)
    },
)
