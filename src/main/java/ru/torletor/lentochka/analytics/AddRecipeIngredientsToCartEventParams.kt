/*
 * Records a recipe added to the cart as text prices with two decimals, plus its ingredient count.
 */
package ru.torletor.lentochka.analytics

import java.util.Locale
import ru.lorrator.entity.pojo.GoodsItem

class AddRecipeIngredientsToCartEventParams(
    val recipeId: String,
    val recipeName: String,
    val goodsItemList: ArrayList<GoodsItem>?,
    val recipeOldPrice: Double?,
    val recipeFinalPrice: Double?,
    val recipeDiscount: Double?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["recipe_id"] = recipeId
        logEvent["recipe_name"] = recipeName
        // Null when the list is null, not zero.
        logEvent["quantity"] = goodsItemList?.size
        // Locale.ENGLISH keeps a dot separator, so 149.5 becomes "149.50". A null price is
        // formatted as the text "null".
        logEvent["recipe_price"] = String.format(Locale.ENGLISH, "%.2f", recipeOldPrice)
        logEvent["recipe_final_price"] = String.format(
            Locale.ENGLISH,
            "%.2f",
            recipeFinalPrice
        )
        logEvent["recipe_discount"] = String.format(
            Locale.ENGLISH,
            "%.2f",
            recipeDiscount
        )
    }
}
