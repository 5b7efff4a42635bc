/*
 * Handles the loading life cycle of the scan history list. Request raises the loading flag. Loaded
 * replaces items and rebuilds localGoods from the loaded goods. RequestError clears both loading
 * flags and stores the error. ItemsScrolledToTop resets the scroll request, and GoodsRowVisible
 * changes nothing.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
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
            // Only loading is set; initial loading, items and commonError keep their values until a
            // result arrives.
            ScanHistoryEffect.Items.Request -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isLoading = true,
                    ),
                )
            }

            is ScanHistoryEffect.Items.Loaded -> {
                // Every loaded item starts with its favorites animation off, and commonError is
                // cleared so that an earlier failure no longer shows.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isInitLoading = false,
                        isLoading = false,
                        items = effect.goods.map {
                            GoodsWithAnimation(
                                favoritesAnimationRequired = false,
                                goods = it.toDomain()
                            )
                        },
                        localGoods = with(LocalGoodsUtils) {
                            // The map is built from an empty one, so local entries for goods
                            // missing from the new list are dropped and any earlier local count or
                            // notify state is replaced.
                            emptyMap<String, LocalGoods>().putAll(effect.goods.map { it.toDomain() })
                        }
                    ),
                    commonError = null,
                )
            }

            is ScanHistoryEffect.Items.RequestError -> {
                // items and localGoods are left as they were, so a failed reload keeps the
                // previously shown list next to the error.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isInitLoading = false,
                        isLoading = false,
                    ),
                    commonError = effect.error,
                )
            }

            // This reducer only ever sets needScrollItemsToTop to false; it never sets the flag to
            // true.
            ScanHistoryEffect.Items.ItemsScrolledToTop -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        needScrollItemsToTop = false,
                    )
                )
            }

            is ScanHistoryEffect.Items.GoodsRowVisible -> {
                state
            }
        }
    }
}
