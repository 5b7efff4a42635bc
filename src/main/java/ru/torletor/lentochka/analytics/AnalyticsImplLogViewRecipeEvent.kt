/*
 * Copies recipe id, recipe name and source into the given map under fixed keys, storing nulls as
 * given.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewRecipeEvent(
    val recipeId: String?,
    val recipeName: String?,
    val source: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["recipe_id"] = recipeId
        params["recipe_name"] = recipeName
        params["source"] = source
    }
}
