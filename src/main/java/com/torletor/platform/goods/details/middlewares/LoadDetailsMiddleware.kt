/*
 * Turns each LoadDetails effect into a Success or Error effect by reading the goods id from the
 * current state and loading that goods' details from the repository.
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

internal class LoadDetailsMiddleware(
    private val repository: GoodsRepository,
    private val logger: LentaLogger
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override operator fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.LoadDetails>()
        .map<GoodsDetailsEffect.LoadDetails, GoodsDetailsEffect> {
            try {
                // The id is read at each request, so a reload uses whatever id the state holds at
                // that moment.
                val goodsId = states.first().goodsId
                val goods = repository.loadGoodsDetails(goodsId)
                GoodsDetailsEffect.Success(goods)
            } catch (e: Exception) {
                logger.logError(e)
                GoodsDetailsEffect.Error(e)
            }
        }

}
