package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Connects search effects to the shared chips middleware. Chips are fetched only while the
 * experimental chips toggle is disabled, and only Chips.Request effects trigger it. The loaded
 * category list comes back as Chips.Loaded, and Chips.RequestError is the error effect.
 */
class GetChipsMiddlewareMiddlewareAdapter(
    goodsListingRepository: GoodsListingRepository,
    togglesRepository: TogglesRepository
) : GetChipsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Chips.Request,
        GoodsCategoryDto,
        >(
    isExperimentalChipsLoadEnabled = { togglesRepository.isExperimentalChipsLoadEnabled() },
    requestChips = { goodsListingRepository.getGoodsCategories().body.goodsCategoryList },
    categoryNameResponse = null,
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.Chips.Request>() },
    chipsLoadedEffect = { GoodsSearchEffect.Chips.Loaded(it) },
    categoryNameLoadedEffect = null,
    errorEffect = GoodsSearchEffect.Chips.RequestError
)
