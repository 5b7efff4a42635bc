/*
 * Turns the scan history screen's navigation effects into router calls. Each Navigate effect is
 * paired with the first state the state flow yields. The matching goods item is found in that
 * state, then the router gets two back commands before the item's details are opened.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigateMiddleware(
    private val router: Router,
    private val logger: LentaLogger
) : (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    override operator fun invoke(
        effects: Flow<ScanHistoryEffect>,
        states: Flow<ScanHistoryState>
    ): Flow<ScanHistoryEffect> {
        // flatMapLatest drops a previous navigate effect still waiting for a state once a new one
        // arrives; returning emptyFlow means this middleware never emits effects of its own.
        return effects.filterIsInstance<ScanHistoryEffect.Navigate>().flatMapLatest { effect ->
            states.first().also {
                when (effect) {
                    is ScanHistoryEffect.Navigate.ToGoodsDetails -> navigateToGoodsDetails(it, effect)
                }
            }
            emptyFlow()
        }
    }

    fun navigateToGoodsDetails(state: ScanHistoryState, effect: ScanHistoryEffect.Navigate.ToGoodsDetails) {
        // The null and index checks run before any router call, so a missing item list or unknown
        // id causes no navigation; runCatching hands the exception to the logger instead of
        // propagating it.
        runCatching {
            val goodsItems = requireNotNull(state.goodsItemsState.items) { "Items must be not null" }
            val goodsItemIndex = goodsItems.indexOfFirst { goodsItem ->
                goodsItem.goods.id == effect.goodsId
            }
            require(goodsItemIndex >= 0) { "No goods with id=${effect.goodsId} was found" }
            router.navigate(CatalogNavigationCommand.Back)
            router.navigate(CatalogNavigationCommand.Back)
            // The found index is passed as the item's position, e.g. the third item gives 2; with
            // duplicate ids, indexOfFirst picks the earliest.
            router.navigate(CatalogNavigationCommand.OpenGoodsDetails(
                arguments = GoodsDetailsArguments.create(
                    goodsItems[goodsItemIndex].goods,
                    null,
                    null,
                    ProductPageSource.CATALOG,
                    goodsItemIndex,
                    state.goodsItemsState.localGoods,
                    null,
                    null,
                    null
                )
            ))
        }.onFailure(logger::logError)
    }
}
