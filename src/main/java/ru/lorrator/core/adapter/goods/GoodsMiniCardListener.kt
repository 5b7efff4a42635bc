/*
 * Callbacks that a goods mini card raises for cart adds, age-gate prompts, clicks, favourites,
 * preorders, personal discounts, paging and deletion. Only onAddToCart, onAdulthoodUnconfirmed and
 * onGoodClick must be implemented; the rest default to no-ops.
 */
package ru.lorrator.core.adapter.goods

import ru.lorrator.entity.pojo.GoodsItem

interface GoodsMiniCardListener {

    fun onAddToCart(item: GoodsItem)

    fun onAdulthoodUnconfirmed(item: GoodsItem, sourceAddToCart: String?)

    fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, sourceAddToCart: String?, position: Int) {}

    fun onGoodClick(item: Any, sourceAddToCart: String?, position: Int)

    fun onFavoriteClick(item: GoodsItem) {}

    fun onPreorderButtonClick(item: GoodsItem, position: Int) {}

    fun onPersonalDiscountClick(item: GoodsItem, sourceAddToCart: String?) {}

    fun onLoadNextGoods() {}

    fun onDeleteFromList(item: Any) {}

}
