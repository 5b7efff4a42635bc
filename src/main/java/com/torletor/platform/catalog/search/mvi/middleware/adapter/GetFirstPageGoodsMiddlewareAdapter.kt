package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.entity.filters.toOrderPreset
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.toggle.TogglesRepository

/**
 * Reloads the first page of the current search (query, category, filters, sort) once the saved
 * sort type is known. Categories for the chips come with the page while the experimental chips
 * toggle is on. FirstPage.Request or a newly applied sort starts it; the response becomes Loaded or RequestError.
 */
class GetFirstPageGoodsMiddlewareAdapter(
    pageSize: Int,
    repository: GoodsListingRepository,
    togglesRepository: TogglesRepository
) : GetFirstPageGoodsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    requestItemsResponse = { state ->
        repository.getGoodsItems(
            queryText = state.searchText,
            categoryId = state.goodsItemsState.categoryId,
            goodsIds = null,
            exclusive = null,
            trend = null,
            novelty = null,
            count = pageSize,
            offset = 0,
            filters = state.goodsItemsState.filterSettings,
            orderPreset = state.sortingState.sortType.toOrderPreset(),
            includeGoodsCategoryList = togglesRepository.isExperimentalChipsLoadEnabled()
        ).body
    },
    effectFilter = { effect -> effect is GoodsSearchEffect.Items.FirstPage.Request || effect is GoodsSearchEffect.Items.ApplySorting },
    waitForSortingLoad = { state -> !state.sortingState.isInitLoading },
    loadingStartedEffect = GoodsSearchEffect.Items.FirstPage.Requested,
    successEffect = { body ->
        GoodsSearchEffect.Items.FirstPage.Loaded(
            goods = body.goodsItemList,
            totalCount = body.totalCount ?: body.goodsItemList.size,
            filters = body.goodsPropertyList,
            filtersValues = body.goodsPropertyValueList,
            chips = body.goodsCategoryList,
            isExperimentalChipsLoadEnabled = togglesRepository.isExperimentalChipsLoadEnabled()
        )
    },
    logError = {},
    errorEffect = { error, _ -> GoodsSearchEffect.Items.FirstPage.RequestError(error) }
)
