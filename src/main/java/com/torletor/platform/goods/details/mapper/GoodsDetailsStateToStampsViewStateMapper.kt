/*
 * Builds the stamps block view state. It turns the sorted stamps and the regular price into tabs,
 * then picks the selected tab and the stamps applied per item. When nothing is selected, the last
 * tab is shown as selected.
 */
package com.torletor.platform.goods.details.mapper

import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.details.GoodsViewState

/**
 * Маппер [GoodsDetailsState] в [GoodsViewState.StampsViewState].
 *
 * @property stampsTabsCreator инструмент по созданию вкладок выбора марок.
 */
internal class GoodsDetailsStateToStampsViewStateMapper(
    private val stampsTabsCreator: StampsTabsCreator
) {

    /**
     * Трансформировать [GoodsDetailsState] в [GoodsViewState.StampsViewState].
     */
    fun map(state: GoodsDetailsState): GoodsViewState.StampsViewState {
        // The regular price (costRegular) is passed as the price without stamps, and the creator
        // builds one tab per sorted stamp entry from it.
        val stamps = stampsTabsCreator.createStamps(
            sortedStamps = state.stampsState.stamps,
            priceWithoutStamps = state.updatedGoods.prices.costRegular
        )
        // A null selectedIndex falls back to the last tab. With no selected stamps,
        // appliedStampsPerItem is 0. The block is visible only when the goods have promo chip
        // prices.
        return GoodsViewState.StampsViewState(
            isVisible = state.updatedGoods.promoChipsPrices.isNotEmpty(),
            stamps = stamps,
            selectedIndex = state.stampsState.selectedIndex ?: stamps.lastIndex,
            appliedStampsPerItem = state.stampsState.selectedStamps?.chips ?: 0
        )
    }
}
