/*
 * Turns each request to load related goods into a result effect. Each Load effect reads the goods
 * id from the current state, asks the repository for related goods and emits Success with them.
 * Any exception is logged and becomes Fail.
 */
package com.torletor.platform.goods.details.middlewares

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LoadRelatedMiddleware(
    private val repository: GoodsRepository,
    private val logger: LentaLogger
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return effects.filterIsInstance<GoodsDetailsEffect.RelatedGoods.Load>()
            .map {
                try {
                    // Only the first state emitted is read. If states completes without emitting,
                    // first throws NoSuchElementException, which the catch below also maps to
                    // Fail.
                    val goodsId = states.first().goodsId
                    GoodsDetailsEffect.RelatedGoods.Success(
                        repository.loadRelatedGoods(goodsId)
                    )
                } catch (e: Exception) {
                    logger.logError(e)
                    GoodsDetailsEffect.RelatedGoods.Fail
                }
            }
    }
}
