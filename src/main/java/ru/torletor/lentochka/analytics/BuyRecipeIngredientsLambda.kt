/*
 * Tags an ingredient-purchase analytics event with the recipe's id and name, either of which may
 * be null.
 */
package ru.torletor.lentochka.analytics

class BuyRecipeIngredientsLambda(
    private val recipeId: String?,
    private val recipeName: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent)
    {
        put("recipe_id", recipeId)
        put("recipe_name", recipeName)
    }
}
