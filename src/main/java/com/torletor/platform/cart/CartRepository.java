/*
 * Cart edits in continuation-passing suspend form: add works from a goods code, while modify and
 * remove also take a cart item id; each call carries a CartReturn and analytics data, and results
 * arrive through cartFlow as GoodsOperationResult values.
 */
package com.torletor.platform.cart;

import com.torletor.platform.cart.analytics.CartItemAnalyticsData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CartRepository {
    Flow<GoodsOperationResult> cartFlow();

    Object add(String code, int quantity, int step, CartReturn cartReturn, CartItemAnalyticsData.AddCartItem analyticsData, Continuation<? super Unit> continuation);

    Object modify(String code, int itemId, int quantity, int oldQuantity, CartReturn cartReturn, CartItemAnalyticsData analyticsData, Continuation<? super Unit> continuation);

    Object remove(int itemId, int quantity, String code, CartReturn cartReturn, CartItemAnalyticsData.RemoveCartItem analyticsData, Continuation<? super Unit> continuation);
}
