/*
 * Fills the add-to-cart event from the goods item, the count change and optional recipe, banner,
 * set and editing context. Item fields become null when goodsItem is null.
 */
package ru.torletor.lentochka.analytics

import kotlin.math.abs
import ru.lorrator.entity.pojo.GoodsItem

class AddToCartEventParams(
    val source: String,
    val goodsItem: GoodsItem?,
    val oldCount: Int?,
    val count: Int?,
    val recipeId: String?,
    val recipeName: String?,
    val bannerId: String?,
    val bannerPlace: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val sourcePosition: Int?,
    val setId: String?,
    val fixed: Boolean?,
    val editingMode: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["add_source"] = source
        logEvent["item_price"] = goodsItem?.Price
        logEvent["item_name"] = goodsItem?.Name
        logEvent["item_rating"] = goodsItem?.rating
        logEvent["item_id"] = goodsItem?.Id
        // Both counts must be non-null or this throws. The sign is dropped, so oldCount 2 and
        // count 5 give 3, as do 5 and 2.
        logEvent["quantity"] = abs(oldCount!! - count!!)
        logEvent["category"] = goodsItem?.RootCategoryName
        logEvent["subcategory"] = goodsItem?.DefaultCategoryName
        // The recipe keys are written only for the exact source "recipe".
        if (source == "recipe") {
            logEvent["from_recipe"] = "seperate"
            logEvent["recipe_id"] = recipeId
            logEvent["recipe_name"] = recipeName
        }
        logEvent["banner_id"] = bannerId
        logEvent["banner_place"] = bannerPlace
        logEvent["banner_name"] = bannerName
        logEvent["banner_number"] = bannerNumber
        logEvent["source_position"] = sourcePosition
        logEvent["set_id"] = setId
        // Only positive category ids are written.
        goodsItem?.let { item ->
            if (0 < item.RootCategoryId) {
                logEvent["category_id"] = item.RootCategoryId
            }
            if (0 < item.GoodsCategoryId) {
                logEvent["subcategory_id"] = item.GoodsCategoryId
            }
        }
        logEvent["fixed"] = fixed
        logEvent["editing"] = editingMode
        logEvent["stamps"] = goodsItem?.chips
        logEvent["bought_earlier"] = goodsItem?.purchased
    }
}
