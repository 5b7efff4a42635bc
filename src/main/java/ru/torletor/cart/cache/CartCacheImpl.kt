/*
 * Keeps the latest cart state in memory. update and clean are synchronized so their three writes
 * don't interleave, and the fields are volatile so readers see the writes. A reader calling
 * getCart and then getGoods may still get values from two different updates.
 */
package ru.torletor.cart.cache

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.entity.Goods

/**
 * In-memory cart cache: holds the last cart, items and goods handed to update until clean.
 */
class CartCacheImpl : CartCache {

    @Volatile
    private var cart: Cart? = null

    @Volatile
    private var cartItems: List<CartItem>? = null

    @Volatile
    private var goods: List<Goods>? = null

    override fun getCart(): Cart? = cart

    override fun getGoods(): List<Goods>? = goods

    @Synchronized
    override fun update(cart: Cart?, cartItems: List<CartItem>?, goods: List<Goods>?) {
        this.cart = cart
        this.cartItems = cartItems
        this.goods = goods
    }

    @Synchronized
    override fun clean() {
        cart = null
        cartItems = null
        goods = null
    }
}
