/*
 * Fetches goods category chips over the network. Both methods build the same GoodsCategorySearch
 * header, wrap a body DTO and send it as JSON through the net interface, differing only in which
 * body field is filled.
 */
package com.torletor.platform.listing.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface
import com.torletor.platform.listing.android.data.dto.GoodsCategorySearchResponseDto
import com.torletor.platform.listing.android.data.listing.GoodChipsRequestDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory

import kotlinx.coroutines.withContext

class GoodsChipsRepository(
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val goodsCategoriesNetInterface: GoodsCategoriesNetInterface
) {
    /**
     * One Gson instance serializes every request.
     */
    private val gson = Gson()

    suspend fun getGoodsChips(parentId: String?): GoodsCategorySearchResponseDto {
        // Moves header building, serialization and the call onto the IO dispatcher, away from the
        // caller's thread.
        return withContext(dispatchers.io) {
            val restHeader = RestHeaderFactory.buildRestHeader("GoodsCategorySearch", netClientConfig)
            // Only parentId goes into the body; the second field stays null.
            val request = GoodChipsRequestDto(
                restHeader,
                GoodChipsRequestDto.BodyDto(
                    parentId,
                    null
                )
            )
            // The response DTO is returned as is, and any exception from the call propagates to
            // the caller.
            goodsCategoriesNetInterface.requestGoodsChips(gson.toJson(request))
        }
    }

    suspend fun getCategoriesFromDeeplinkId(id: String?): GoodsCategorySearchResponseDto {
        return withContext(dispatchers.io) {
            val restHeader = RestHeaderFactory.buildRestHeader("GoodsCategorySearch", netClientConfig)
            // The reverse of getGoodsChips: the first field is null and the deeplink id fills the
            // second.
            val request = GoodChipsRequestDto(
                restHeader,
                GoodChipsRequestDto.BodyDto(
                    null,
                    id
                )
            )
            goodsCategoriesNetInterface.requestGoodsChips(gson.toJson(request))
        }
    }
}
