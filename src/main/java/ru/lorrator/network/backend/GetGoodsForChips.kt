/*
 * Fetches the chip goods list through lentaApi's loyalty chips carousel call, unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.GoodsItem

internal suspend fun getGoodsForChipsHandler(request: LentaRequest): LentaResponse<List<GoodsItem>> =
    BackendImpl.lentaApi.loyaltyChipsCarouselGet(request)
