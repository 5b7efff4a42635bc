/*
 * Callbacks a goods listing raises for card actions; chip taps and requests to load the next page
 * do nothing unless overridden.
 */
package ru.lorrator.core.adapter.goods

import ru.lorrator.entity.pojo.GoodsItem

interface ListingGoodListener {
    fun onGoodClick(good: GoodsItem, position: Int)
    fun onChipsClick(item: GoodsItem, position: Int) {}
    fun onItemFavoriteClick(good: GoodsItem)
    fun onItemAddToCart(good: GoodsItem, position: Int)
    fun onRemoveToCart(good: GoodsItem, position: Int)
    fun onPreorderButtonClick(good: GoodsItem, position: Int)
    fun onLoadNextGoodsListing() {}
}
