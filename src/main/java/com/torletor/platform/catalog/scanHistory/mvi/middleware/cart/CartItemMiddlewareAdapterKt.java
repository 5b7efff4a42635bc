/*
 * Gives scan history middleware a helper that returns the goods list from state, failing fast when
 * the list is absent.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart;

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState;
import com.torletor.platform.favorites.GoodsWithAnimation;

import java.util.List;

public final class CartItemMiddlewareAdapterKt {
    public static final List<GoodsWithAnimation> requireGoods(ScanHistoryState state) {
        List<GoodsWithAnimation> items = state.getGoodsItemsState().getItems();
        // An empty list passes through unchanged; only a null list throws
        // IllegalArgumentException.
        if (items == null) {
            throw new IllegalArgumentException("Couldn't be null in this case");
        }
        return items;
    }
}
