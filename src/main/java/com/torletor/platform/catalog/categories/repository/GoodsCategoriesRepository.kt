/*
 * Fetches the goods category list from the network: a request with a REST header and body is
 * serialized to JSON, sent through the net interface, and the parsed response DTO is returned. The
 * call runs on the IO dispatcher, so callers may invoke it from the main thread.
 */
package com.torletor.platform.catalog.categories.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface
import com.torletor.platform.listing.android.data.dto.GoodsCategorySearchResponseDto
import com.torletor.platform.listing.android.data.dto.search.GoodCategorySearchRequestDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext

class GoodsCategoriesRepository(
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val goodsCategoriesNetInterface: GoodsCategoriesNetInterface
) {
    /**
     * One Gson instance is reused for every request.
     */
    private val gson = Gson()

    /**
     * Exceptions from the network call propagate to the caller.
     */
    suspend fun getGoodsCategories(): GoodsCategorySearchResponseDto {
        return withContext(dispatchers.io) {
            goodsCategoriesNetInterface.goodsCategorySearch(
                gson.toJson(
                    GoodCategorySearchRequestDto(
                        head = RestHeaderFactory.buildRestHeader(
                            methodName = "GoodsCategorySearch",
                            netClientConfig = netClientConfig
                        ),
                        body = GoodCategorySearchRequestDto.BodyDto(deep = "3")
                    )
                )
            )
        }
    }

}
