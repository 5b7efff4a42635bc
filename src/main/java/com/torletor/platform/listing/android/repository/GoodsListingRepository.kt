/*
 * Builds JSON request strings for the goods category and goods item search methods and sends them
 * through GoodsListingNetInterface on the IO dispatcher. Each call builds a REST header for its
 * method name from netClientConfig and pairs it with a body DTO. It then serializes the pair with
 * the shared Gson instance and hands the string to the net interface, returning that result
 * unchanged. The two methods share only the Gson instance and need no call order.
 */
package com.torletor.platform.listing.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.listing.android.data.GoodsListingNetInterface
import com.torletor.platform.listing.android.data.dto.GoodsCategorySearchResponseDto
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto
import com.torletor.platform.listing.android.data.dto.search.GoodCategorySearchRequestDto
import com.torletor.platform.listing.android.data.listing.GoodItemSearchRequestDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext

class GoodsListingRepository(
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val goodsListingNetInterface: GoodsListingNetInterface,
) {

    /**
     * Created once per repository and reused by both methods; it only serializes requests, since
     * responses come back already typed from the net interface.
     */
    private val gson = Gson()

    /**
     * Получение списка категорий
     */
    suspend fun getGoodsCategories(): GoodsCategorySearchResponseDto =
        withContext(dispatchers.io) {
            val restHeader = RestHeaderFactory.buildRestHeader(
                methodName = "GoodsCategorySearch",
                netClientConfig = netClientConfig
            )
            // The body always carries the fixed value "3" whatever the caller does, so category
            // requests differ only in what the header adds.
            val body = GoodCategorySearchRequestDto.BodyDto("3")
            val requestData = GoodCategorySearchRequestDto(restHeader, body)
            // The net interface takes the already serialized JSON string, not the DTO.
            val data = gson.toJson(requestData)
            goodsListingNetInterface.goodsCategorySearch(data)
        }

    /**
     * Получение списка товаров.
     *
     * @param queryText строка поиска
     * @param categoryId id категории
     * @param goodsIds список id товаров
     * @param exclusive true/false
     * @param trend true/false
     * @param novelty true/false
     * @param count кол-во товаров
     * @param offset смещение
     * @param filters список фильтров
     */
    suspend fun getGoodsItems(
        queryText: String?,
        categoryId: String?,
        goodsIds: List<String>?,
        exclusive: Boolean?,
        trend: Boolean?,
        novelty: Boolean?,
        count: Int,
        offset: Int,
        filters: List<GoodsPropertyValue>?,
        orderPreset: String?,
        includeGoodsCategoryList: Boolean? = null
    ): GoodsItemsSearchResponseDto =
        withContext(dispatchers.io) {
            // This header helper is the same one the category call uses, differing only in the
            // "GoodsItemSearch" method name, which GoodsSearchRepository also uses for barcode
            // lookups.
            val header = RestHeaderFactory.buildRestHeader(
                methodName = "GoodsItemSearch",
                netClientConfig = netClientConfig
            )
            // Each filter becomes "goodsPropertyId:id", so property "p1" with value "v7" gives
            // "p1:v7". A null filters list stays null, while an empty list maps to an empty list
            // and is still sent.
            val propertyValues = filters?.map { "${it.goodsPropertyId}:${it.id}" }
            // A null orderPreset falls back to "category-popular". includePreorder and allProperties
            // are always true, and category info is asked for only when includeGoodsCategoryList
            // is set.
            val body = GoodItemSearchRequestDto.BodyDto(
                text = queryText,
                goodsCategoryId = categoryId,
                goodsIds = goodsIds,
                exclusive = exclusive,
                trend = trend,
                novelty = novelty,
                count = count,
                offset = offset,
                orderPreset = orderPreset ?: "category-popular",
                includePreorder = true,
                returnDto = GoodItemSearchRequestDto.BodyDto.ReturnDto(
                    allProperties = true,
                    goodsCategoryList = includeGoodsCategoryList
                ),
                filters = propertyValues,
            )
            val requestData = GoodItemSearchRequestDto(header, body)
            // With Gson's default settings, null arguments such as queryText or exclusive are left
            // out of the JSON rather than written as null.
            val data = gson.toJson(requestData)
            goodsListingNetInterface.requestGoodsItems(data)
        }
}
