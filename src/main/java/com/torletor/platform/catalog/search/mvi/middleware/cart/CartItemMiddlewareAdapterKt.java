/*
 * Gives goods search middleware a helper that returns the goods list from state; it throws
 * IllegalArgumentException on null, while an empty list is returned as is.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart;

import com.torletor.platform.catalog.search.mvi.GoodsSearchState;
import com.torletor.platform.favorites.GoodsWithAnimation;

import java.util.List;

public final class CartItemMiddlewareAdapterKt {
    public static final List<GoodsWithAnimation> requireGoods(GoodsSearchState state) {
        List<GoodsWithAnimation> items = state.getGoodsItemsState().getItems();
        if (items == null) {
            throw new IllegalArgumentException("Couldn't be null in this case");
        }
        return items;
    }
}
