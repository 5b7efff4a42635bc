/*
 * Gives listing middleware the goods items, throwing IllegalArgumentException when the listing
 * state holds a null list. An empty list is returned as it is.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart;

import com.torletor.platform.catalog.listing.mvi.GoodsListingState;
import com.torletor.platform.favorites.GoodsWithAnimation;

import java.util.List;

public final class CartItemMiddlewareAdapterKt {
   private static final String requireGoodsError = "Couldn't be null in this case";

   public static final List<GoodsWithAnimation> requireGoods(GoodsListingState state) {
      List<GoodsWithAnimation> items = state.getGoodsItemsState().getItems();
      if (items == null) {
         throw new IllegalArgumentException(requireGoodsError);
      } else {
         return items;
      }
   }
}
