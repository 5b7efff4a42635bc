/*
 * Turns incoming effects into subscribe or unsubscribe requests for goods notifications. Each
 * effect that passes the adapter's filter is paired with a snapshot of the current state. That
 * state yields the goods id and its notify status, and the result is logged. An unauthorized user
 * is sent to phone entry; otherwise the subscription is toggled. All screen-specific mapping and
 * side effects come from the Adapter, and the middleware keeps no state of its own.
 */
package com.torletor.platform.cart.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsSubscribeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class NotifyMiddleware<Effect, State>(
    private val goodsSubscribeRepository: GoodsSubscribeRepository,
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val goodsId: (State, Effect) -> String,
        val goodsNotify: (State, String) -> LocalGoods.GoodsNotify,
        val isAuthorized: suspend (Flow<State>) -> Boolean,
        val mapNotifyEffect: (GoodsItemNotifyEffect) -> Effect,
    ) {
        abstract fun logNotify(goodsId: String, userNotified: Boolean)
        abstract fun navigateToAuthEnterPhone()
    }

    override fun invoke(effects: Flow<Effect>, states: Flow<State>) =
        effects
            .filter { adapter.effectFilter(it) }
            .transformLatest { effectGoodsNotify ->
                val state: State = states.first()
                val goodsId = adapter.goodsId(state, effectGoodsNotify)
                val notify = adapter.goodsNotify(state, goodsId)
                adapter.logNotify(goodsId, notify.isUserNotified)

                val authorized: Boolean = adapter.isAuthorized(states)
                if (authorized.not()) {
                    adapter.navigateToAuthEnterPhone()
                    // Nothing is emitted here, so the screen receives no Send, Success or Error
                    // effect for this request.
                    emitAll(emptyFlow<Effect>())
                } else {
                    emitAll(notify(notify, goodsId))
                }
            }

    /**
     * Toggles the subscription: a user already notified is unsubscribed, any other user is
     * subscribed. Send is emitted before the repository call, and Success or Error after it.
     */
    fun notify(
        goodsNotify: LocalGoods.GoodsNotify,
        goodsId: String,
    ) = flow {
        emit(GoodsItemNotifyEffect.Send(goodsId))
        try {
            if (goodsNotify.isUserNotified) {
                goodsSubscribeRepository.unsubscribe(goodsId)
            } else {
                goodsSubscribeRepository.subscribe(goodsId)
            }
            emit(GoodsItemNotifyEffect.Success(goodsId))
        } catch (exception: Throwable) {
            logger.logError(exception)
            emit(GoodsItemNotifyEffect.Error(goodsId, exception))
        }
    }.map { adapter.mapNotifyEffect(it) }
}
