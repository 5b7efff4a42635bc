/*
 * Logs a cart removal from the item's fields, its previous count, the source screen and the cart's
 * editing state.
 */
package ru.torletor.lentochka.analytics

import kotlin.jvm.internal.Ref
import ru.lorrator.entity.pojo.GoodsItem

class RemoveFromCartParams(
    private val method: Ref.ObjectRef<String>,
    private val goodsItem: GoodsItem?,
    private val oldCount: Int?,
    private val removeSource: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {

        // The value is read from the Ref when invoked, so a change made to it after construction
        // is what gets logged.
        params["method"] = method.element
        params["item_id"] = goodsItem?.Id
        params["item_name"] = goodsItem?.Name
        params["item_price"] = goodsItem?.Price
        // A missing item or rating logs 0, not null.
        params["item_rating"] = goodsItem?.Rating?.Rate ?: 0
        params["quantity"] = oldCount
        params["category"] = goodsItem?.RootCategoryName
        params["subcategory"] = goodsItem?.DefaultCategoryName
        removeSource?.let { params["remove_source"] = AnalyticsImpl.screenRenamer(it) }
        // The cart state is read at invoke time and stored in its string form.
        params["editing"] = AnalyticsImpl.hiltEntryPoint.cartUtils().cart.isOrderUpdating.toString()
    }
}
