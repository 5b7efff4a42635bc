/*
 * Writes cart-clearing figures into an analytics parameter map: the counts of goods in stock and
 * out of stock, the item total and the cart price.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

import ru.lorrator.entity.pojo.GoodsItem

class EraseCartEventParams(
    private val goodsOutOfStock: Int?,
    private val goodsInStock: Int?,
    private val goods: List<GoodsItem>?,
    private val baseTotalCost: Double?
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        params["out_of_stock"] = goodsOutOfStock
        params["in_stock"] = goodsInStock
        // The total is the list's size, or null when no list was given. It is not derived from the
        // two stock counts.
        params["total"] = goods?.size
        params["cart_price"] = baseTotalCost
    }
}
