/*
 * Copies the source as the listing name, together with fields of a goods item, into a passed event
 * map. When the item is null, every item key holds null but listing_name is still set.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.entity.pojo.GoodsItem

class LogViewItemEventParams(
    private val source: String,
    private val goodsItem: GoodsItem?,
    private val position: Int,
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["listing_name"] = source
        logEvent["category"] = goodsItem?.RootCategoryName
        logEvent["subcategory"] = goodsItem?.DefaultCategoryName
        logEvent["item_id"] = goodsItem?.Id
        logEvent["item_name"] = goodsItem?.Name
        logEvent["item_price"] = goodsItem?.Price
        logEvent["item_rating"] = goodsItem?.rating
        // The position is logged only for promo items. A null item, or an isPromo that is not
        // true, stores null: for example, position 4 on a non-promo item stores null.
        logEvent["fixed_position"] = if (goodsItem?.isPromo == true) position else null
    }
}
