/*
 * Builds parameters for putting an order line back into the cart, merging fields from the order
 * item with optional catalogue data from the goods item.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order

class AddOrderItemToCartEventParams(
    val source: String,
    val orderItem: Order.OrderItem,
    val goodsItem: GoodsItem?
) : (HashMap<String, Any?>) -> Unit {

    /**
     * Price, name, id and quantity always come from orderItem, so they are set even when goodsItem
     * is null.
     */
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["add_source"] = source
        logEvent["item_price"] = orderItem.Price
        logEvent["item_name"] = orderItem.Name
        logEvent["item_id"] = orderItem.Id
        logEvent["quantity"] = orderItem.quantityOrigin
        // A category id is written only when it is positive, so zero or negative ids leave the key
        // absent.
        goodsItem?.let { item ->
            if (0 < item.RootCategoryId) {
                logEvent["category_id"] = item.RootCategoryId
            }
            if (0 < item.GoodsCategoryId) {
                logEvent["subcategory_id"] = item.GoodsCategoryId
            }
        }
        // With a null goodsItem this stores null rather than leaving the key out.
        logEvent["stamps"] = goodsItem?.chipsPerItem
        // For example, price 120.0 and getPriceWithPennies returning 99.5 gives 20.5. With no
        // goods item or no stamps per item the value is 0.0.
        logEvent["stamps_discount"] = if (goodsItem != null && goodsItem.chipsPerItem > 0) {
            goodsItem.price - goodsItem.chipsPrice.getPriceWithPennies()
        } else {
            0.0
        }
        logEvent["bought_earlier"] = goodsItem?.purchased
    }
}
