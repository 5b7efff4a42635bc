/*
 * Connects the goods listing to the shared chips middleware. Only Chips.Request effects pass the
 * filter. Chips come from the repository's category list for the arguments' parentId, and the
 * results go back as Loaded, CategoryNameLoaded or RequestError effects. The category name is the
 * app bar text when one is given; otherwise a second repository call looks it up.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import com.torletor.platform.listing.android.repository.GoodsChipsRepository
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The second repository call runs only when appBarText is empty. If no returned category's id
 * equals parentId, the name becomes an empty string rather than null.
 */
internal class GetChipsMiddlewareMiddlewareAdapter(
    goodsChipsRepository: GoodsChipsRepository,
    arguments: GoodsListingArguments
) : GetChipsMiddleware.Adapter<
        GoodsListingEffect,
        GoodsListingState,
        GoodsListingEffect.Chips.Request,
        GoodsCategoryDto>(
    requestChips = { goodsChipsRepository.getGoodsChips(arguments.parentId).body.goodsCategoryList },
    categoryNameResponse = {
        arguments.appBarText.ifEmpty {
            // Заголовок не передан: название категории ищется среди категорий по parentId
            goodsChipsRepository.getCategoriesFromDeeplinkId(arguments.parentId).body.goodsCategoryList.firstOrNull { category -> category.id == arguments.parentId }?.name ?: ""
        }
    },
    effectFilter = { allEffects -> allEffects.filterIsInstance<GoodsListingEffect.Chips.Request>() },
    chipsLoadedEffect = { chips -> GoodsListingEffect.Chips.Loaded(chips) },
    categoryNameLoadedEffect = { categoryName -> GoodsListingEffect.Chips.CategoryNameLoaded(categoryName) },
    errorEffect = GoodsListingEffect.Chips.RequestError
)
