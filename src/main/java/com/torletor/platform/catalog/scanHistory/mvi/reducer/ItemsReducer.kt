package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.entity.toDomain

internal class ItemsReducer : (ScanHistoryEffect.Items, ScanHistoryState) -> ScanHistoryState {

    override operator fun invoke(
        effect: ScanHistoryEffect.Items,
        state: ScanHistoryState,
    ): ScanHistoryState {
        return when (effect) {
            // Only loading is set; refreshing, items and requestError keep their values until a
            // result arrives.
            ScanHistoryEffect.Items.Request -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        loading = true,
                    ),
                )
            }

            is ScanHistoryEffect.Items.Loaded -> {
                // Items are replaced as a whole with no pending animation. localGoods is rebuilt
                // from an empty map, so entries for goods no longer in the list are dropped. Any
                // previous error is cleared.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        refreshing = false,
                        loading = false,
                        items = effect.goods.map {
                            GoodsWithAnimation(
                                needAnimation = false,
                                goods = it.toDomain()
                            )
                        },
                        localGoods = LocalGoodsUtils.putAll(
                            allLocalGoods = emptyMap(),
                            effect.goods.map { it.toDomain() }
                        )
                    ),
                    requestError = null,
                )
            }

            is ScanHistoryEffect.Items.RequestError -> {
                // Previous items and localGoods stay, so the last loaded list remains alongside
                // the error.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        refreshing = false,
                        loading = false,
                    ),
                    requestError = effect.error,
                )
            }

            // Resets the flag after the list reached the top, so the scroll request is consumed
            // once.
            ScanHistoryEffect.Items.ItemsScrolledToTop -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        scrollToTop = false,
                    )
                )
            }

            is ScanHistoryEffect.Items.GoodsRowVisible -> {
                // Row visibility leaves the state unchanged.
                state
            }
        }
    }
}
