/*
 * Sends an analytics event when the composition, description or other-properties section of the
 * goods details screen is expanded, and emits no effects of its own. For each of those three
 * clicks it reads the goods id from the current state and calls the matching analytics method.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

class ExpandAnalyticsMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // flatMapConcat handles one effect at a time, so analytics calls keep the order of the
        // clicks.
        return effects.flatMapConcat { action ->
            when (action) {
                GoodsDetailsEffect.Composition.ExpandClick -> {
                    // The state is read only at click time, so the event carries the goods id
                    // shown then.
                    val previousState = states.first()

                    goodsAnalytics.productPageCompound(
                        previousState.goodsId
                    )
                }

                GoodsDetailsEffect.Description.ExpandClick -> {
                    val previousState = states.first()

                    goodsAnalytics.productPageDescription(
                        previousState.goodsId
                    )
                }

                GoodsDetailsEffect.OtherProperties.ExpandClick -> {
                    val previousState = states.first()

                    goodsAnalytics.productPageCharacteristic(
                        previousState.goodsId
                    )
                }

                else -> Unit
            }

            // Every effect, matched or not, maps to an empty flow, so this step only records
            // analytics and adds nothing to the output.
            emptyFlow()
        }
    }
}
