/*
 * Fetches partner promos from lentaApi and returns them unchanged as a list of BannerMain.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.BannerMain

suspend fun partnerPromoListHandler(request: LentaRequest): LentaResponse<List<BannerMain>> =
    BackendImpl.lentaApi.partnerPromoList(request)
