/*
 * Cache contract that returns the cart and its goods, is filled through update with cart, items
 * and goods, and is reset by clean.
 */
package com.torletor.platform.cart;

import com.torletor.platform.cart.entity.Cart;
import com.torletor.platform.cart.entity.CartItem;
import com.torletor.platform.goods.entity.Goods;

import java.util.List;

public interface CartCache {
    Cart getCart();

    List<Goods> getGoods();

    void update(Cart cart, List<CartItem> cartItems, List<Goods> goods);

    void clean();
}
