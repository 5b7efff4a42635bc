/*
 * Runs two goods lookups on the IO dispatcher: a favorites search by text and a goods search by
 * barcode. The favorites call passes a params DTO straight to GoodsSuggestionsNetInterface, with
 * no REST header and no Gson step. The barcode call instead builds a header-plus-body envelope,
 * serializes it with the shared Gson instance and sends the string through
 * GoodsCategoriesNetInterface. Neither method keeps state between calls.
 */
package com.torletor.platform.listing.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface
import com.torletor.platform.listing.android.data.GoodsSuggestionsNetInterface
import com.torletor.platform.listing.android.data.dto.search.GoodsItemSearchBarcodeRequestDto
import com.torletor.platform.listing.android.data.dto.search.GoodsItemSearchBarcodeResponseDto
import com.torletor.platform.listing.android.data.dto.search.GoodsSearchSuggestionParamsDto
import com.torletor.platform.listing.android.data.dto.search.GoodsSearchSuggestionRequestDto
import com.torletor.platform.listing.android.data.dto.search.GoodsSuggestionSearchResponseDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext

class GoodsSearchRepository(
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val goodsCategoriesNetInterface: GoodsCategoriesNetInterface,
    private val goodsSuggestionsNetInterface: GoodsSuggestionsNetInterface,
) {

    private val gson = Gson()

    /**
     * Поиск из избранного
     * @param searchString строка поиска
     */
    suspend fun getFavoritesSearch(searchString: String?): JrpcResponseDto<GoodsSuggestionSearchResponseDto> =
        withContext(dispatchers.io) {
            // A null searchString is passed through as is, with no trimming or emptiness check
            // here.
            val params = GoodsSearchSuggestionParamsDto(search = searchString)
            val requestData = GoodsSearchSuggestionRequestDto(params = params)
            goodsSuggestionsNetInterface.requestFavorites(requestData)
        }

    /**
     * Запрос товара на бэкэнд
     * @param barcode строка с ШК
     */
    suspend fun getGoodsByBarcode(barcode: String?): GoodsItemSearchBarcodeResponseDto =
        withContext(dispatchers.io) {
            // Uses the same "GoodsItemSearch" method name as GoodsListingRepository.getGoodsItems,
            // with a barcode body in place of the listing body.
            val header = RestHeaderFactory.buildRestHeader(
                methodName = "GoodsItemSearch",
                netClientConfig = netClientConfig
            )
            // Only goodsItemList is asked for in the return section. A null barcode is left out of
            // the JSON under Gson's default settings.
            val body = GoodsItemSearchBarcodeRequestDto.BodyDto(
                barcode = barcode,
                returnDto = GoodsItemSearchBarcodeRequestDto.BodyDto.ReturnDto(
                    goodsItemList = true
                )
            )
            val requestData = GoodsItemSearchBarcodeRequestDto(head = header, body = body)
            val data = gson.toJson(requestData)
            goodsCategoriesNetInterface.goodsSearchByBarcode(data)
        }
}
