package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.entity.filters.toOrderPreset
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository

/**
 * Loads the first page of requestCount goods of the listing's category, with its filters and
 * sort, once the saved sort type is known. FirstPage.Request or a newly applied sort starts it, Requested marks the start,
 * and the response becomes Loaded (the total falls back to the page size) or RequestError.
 */
internal class GetFirstPageGoodsMiddlewareAdapter(
    requestCount: Int,
    goodsListingRepository: GoodsListingRepository
) : GetFirstPageGoodsMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    requestItemsResponse = { state ->
        goodsListingRepository.getGoodsItems(
            queryText = null,
            categoryId = state.goodsItemsState.categoryId,
            goodsIds = state.goodsItemsState.goodsIds,
            exclusive = state.goodsItemsState.exclusive,
            trend = state.goodsItemsState.trend,
            novelty = state.goodsItemsState.novelty,
            count = requestCount,
            offset = 0,
            filters = state.goodsItemsState.filterSettings,
            orderPreset = state.sortingState.sortType.toOrderPreset()
        ).body
    },
    effectFilter = { effect -> effect is GoodsListingEffect.Items.FirstPage.Request || effect is GoodsListingEffect.Items.ApplySorting },
    waitForSortingLoad = { state -> !state.sortingState.isInitLoading },
    loadingStartedEffect = GoodsListingEffect.Items.FirstPage.Requested,
    successEffect = { body ->
        GoodsListingEffect.Items.FirstPage.Loaded(
            goods = body.goodsItemList,
            totalCount = body.totalCount ?: body.goodsItemList.size,
            filters = body.goodsPropertyList,
            filtersValues = body.goodsPropertyValueList
        )
    },
    logError = {},
    errorEffect = { error, _ -> GoodsListingEffect.Items.FirstPage.RequestError(error) }
)
