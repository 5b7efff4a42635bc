package ru.lorrator.cart.presentation

import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CartNotices
import ru.lorrator.entity.pojo.GoodsItem

/**
 * Reads the cart screen's notices and expired goods out of a cart answer.
 */
object CartNoticesUtil {

    /** A cart is valid when the server gave it an id, the rule CartUtils.isCartValid applies. */
    fun isCartValid(cart: Cart?): Boolean = !cart?.Id.isNullOrEmpty()

    fun isCartValid(cartList: CartList?): Boolean = isCartValid(cartList?.cartList?.firstOrNull())

    /**
     * The goods that expired for the given delivery address, or null when there is no address or
     * the answer carries no goods, so the caller keeps what it shows.
     */
    fun getExpiredGoods(cartList: CartList?, address: String?): ArrayList<GoodsItem>? {
        if (address == null) return null
        val goods = cartList?.goodsItemList ?: return null
        return ArrayList(goods.filter { it.Expired })
    }

    fun getCartNoticeList(cartNotices: CartNotices?): ArrayList<CartNotices.CartNoticeList> =
        ArrayList(cartNotices?.CartNoticeList.orEmpty())
}
