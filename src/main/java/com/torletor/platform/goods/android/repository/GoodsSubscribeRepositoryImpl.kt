/*
 * Sends stock-notification subscribe and unsubscribe requests for a product and broadcasts each
 * outcome to observers through a shared flow. Both public calls go through sendSubscribe on the io
 * dispatcher and differ only in the sms field of the body. A result is emitted only after the
 * request returns, so if the request throws, nothing is emitted.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.goods.GoodsNotificationResult
import com.torletor.platform.goods.GoodsSubscribeRepository
import com.torletor.platform.goods.android.entity.GoodsStockSubscribeRequestDto
import com.torletor.platform.goods.android.entity.GoodsStockSubscribeRequestDto.BodyDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

internal class GoodsSubscribeRepositoryImpl(
    private val goodsNetInterface: GoodsNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig
) : GoodsSubscribeRepository {
    private val gson = Gson()
    /**
     * Has no replay and no buffer. Results emitted while nobody collects are lost, late collectors
     * miss earlier ones, and emit suspends until every current collector has taken the value.
     */
    private val subscribedMutableFlow = MutableSharedFlow<GoodsNotificationResult>()

    /**
     * Exposes a read-only view, so only this class can emit.
     */
    override fun getSubscribedFlow(): SharedFlow<GoodsNotificationResult> = subscribedMutableFlow.asSharedFlow()

    override suspend fun subscribe(goodsId: String) {
        // sms = 1 asks for a notification, and the emitted result then carries true.
        sendSubscribe(BodyDto(goodsId = goodsId, sms = 1))
        subscribedMutableFlow.emit(GoodsNotificationResult(goodsId, true))
    }

    override suspend fun unsubscribe(goodsId: String) {
        // A null sms tells the server to cancel the subscription, and the emitted result carries
        // false.
        sendSubscribe(BodyDto(goodsId = goodsId, sms = null))
        subscribedMutableFlow.emit(GoodsNotificationResult(goodsId, false))
    }

    /**
     * Wraps the body with a "GoodsStockSubscribe" header and sends it as a JSON string. The reply
     * is ignored.
     */
    private suspend fun sendSubscribe(dto: BodyDto) {
        withContext(dispatchers.io) {
            val restHeaderDto = RestHeaderFactory.buildRestHeader("GoodsStockSubscribe", netClientConfig)
            goodsNetInterface.subscribe(
                gson.toJson(
                    GoodsStockSubscribeRequestDto(
                        head = restHeaderDto,
                        body = dto
                    )
                )
            )
        }
    }
}
