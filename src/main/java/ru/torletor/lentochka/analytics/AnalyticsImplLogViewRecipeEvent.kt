package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewRecipeEvent(
    val recipeId: String?,
    val recipeName: String?,
    val source: String?
) : Function1<HashMap<String, Any?>, Unit> {
    /**
     * Writes three keys; null arguments are kept as null values.
     */
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["recipe_id"] = recipeId
        p1["recipe_name"] = recipeName
        p1["source"] = source
    }
}
