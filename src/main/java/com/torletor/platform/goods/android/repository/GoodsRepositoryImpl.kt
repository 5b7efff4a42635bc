/*
 * Loads a product's details and its related products over the network, mapping the replies to
 * domain objects. Both methods build a request from a header made by RestHeaderFactory with an
 * operation name and the shared NetClientConfig, plus a body holding the goods id. They serialize
 * it to a JSON string with one shared Gson and pass it to GoodsNetInterface. The call and the
 * mapping run on the io dispatcher, so callers may invoke these from any coroutine context.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.android.entity.GoodsItemCarouselBodyDto
import com.torletor.platform.goods.android.entity.GoodsItemCarouselRequestDto
import com.torletor.platform.goods.android.entity.GoodsItemSearchByIdBodyDto
import com.torletor.platform.goods.android.entity.GoodsItemSearchByIdRequestDto
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
internal class GoodsRepositoryImpl(
    private val netInterface: GoodsNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig
) : GoodsRepository {

    /**
     * One Gson instance, reused by both methods to serialize requests.
     */
    private val gson = Gson()

    /**
     * Sends the request under the operation name "GoodsItemSearchByid", spelled exactly as
     * written. Any exception from the network call propagates to the caller unchanged.
     */
    override suspend fun loadGoodsDetails(goodsId: String): GoodsResponse = withContext(dispatchers.io) {
        val response = netInterface.goodsItemSearchById(
            gson.toJson(
                GoodsItemSearchByIdRequestDto(
                    head = RestHeaderFactory.buildRestHeader("GoodsItemSearchByid", netClientConfig),
                    body = GoodsItemSearchByIdBodyDto(goodsId)
                )
            )
        )

        // Only the first entry of goodsItemList is used. An empty list fails with
        // IllegalArgumentException naming the id. Comments stay null when the response has none,
        // while cartList is always mapped (empty when absent).
        GoodsResponse(
            goods = response.body?.goodsItemList?.firstOrNull()?.toDomain()
                ?: throw IllegalArgumentException("No product items found with id `$goodsId`"),
            comments = response.body?.commentList?.map { commentDto -> commentDto.toDomain() },
            cartList = response.body?.cartList.orEmpty().map { promoDto -> promoDto.toDomain() }
        )
    }

    /**
     * Fetches the carousel of related goods for the given id.
     */
    override suspend fun loadRelatedGoods(goodsId: String): List<Goods> = withContext(dispatchers.io) {
        val response = netInterface.goodsItemCarousel(
            gson.toJson(
                GoodsItemCarouselRequestDto(
                    head = RestHeaderFactory.buildRestHeader("GoodsItemCarousel", netClientConfig),
                    body = GoodsItemCarouselBodyDto(goodsId)
                )
            )
        )

        // body and goodsItemList are read without null checks here, so the response DTO must type
        // them as non-null. Each item maps to one Goods in the same order, and an empty list
        // yields an empty result.
        response.body.goodsItemList.map { it.toDomain() }
    }
}
