/*
 * Records a favourited item's source, price, name, rating, id, categories and discount. Each item
 * field is null when goodsItem is null.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.entity.pojo.GoodsItem

class AddToFavoritesEventParams(
    val source: String,
    val goodsItem: GoodsItem?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["add_source"] = source
        logEvent["item_price"] = goodsItem?.Price
        logEvent["item_name"] = goodsItem?.Name
        logEvent["item_rating"] = goodsItem?.rating
        logEvent["item_id"] = goodsItem?.Id
        logEvent["category"] = goodsItem?.RootCategoryName
        logEvent["subcategory"] = goodsItem?.DefaultCategoryName
        logEvent["item_discount"] = goodsItem?.discount
    }
}
