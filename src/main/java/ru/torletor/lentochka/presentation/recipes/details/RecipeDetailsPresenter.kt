/*
 * Loads one recipe by id and feeds it to RecipeDetailsView through viewState. Attaching a view
 * starts a RecipeRequest only while ingredients is empty. The request calls back onRecipeLoaded or
 * onRecipeLoadError on this presenter. The ingredient, step and marking lists stay here so a
 * re-attached view can reuse them. The marking list becomes the comma-joined goods ids used for
 * navigation.
 */
package ru.torletor.lentochka.presentation.recipes.details

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.entity.pojo.RecipeCookingList
import ru.lorrator.entity.pojo.RecipeIngredientList
import ru.lorrator.entity.pojo.RecipeIngredientMarkingList
import ru.lorrator.entity.pojo.RecipeList
import ru.lorrator.entity.pojo.RecipeList.Recipe
import ru.lorrator.network.api.requests.RecipeRequest
import ru.lorrator.network.api.requests.RecipeRequest.RecipeListener

@InjectViewState
class RecipeDetailsPresenter(
        private var recipe: Recipe?,
        private var recipeId: String?,
        var ingredients: ArrayList<RecipeIngredientList> = ArrayList(),
        var steps: ArrayList<RecipeCookingList> = ArrayList()
) : MvpPresenter<RecipeDetailsView>(), RecipeListener {

    private val recipeIngredientMarkingList = ArrayList<RecipeIngredientMarkingList>()

    override fun attachView(view: RecipeDetailsView?) {
        super.attachView(view)
        // A recipe that loaded with no ingredients is fetched again on every attach.
        if (ingredients.isEmpty()) {
            loadRecipe()
        }
    }

    fun loadRecipe() {
        viewState.showProgress(true)
        // Progress is shown before the request and hidden in both callbacks.
        RecipeRequest(this).search(recipeId, 0, true, true, true, 25, 0)
    }

    fun showGoods() {
        viewState.navigateToGoods(getGoodsIds())
    }

    fun getGoodsIds(): String {
        // One id per marking, in list order: ids 11 and 42 give "11, 42".
        return recipeIngredientMarkingList.flatMap { listOf(it.GoodsItemId) }.joinToString(", ")
    }

    override fun onRecipeLoaded(recipeList: RecipeList) {
        viewState.showProgress(false)
        // The lists are refilled in place rather than replaced, so the fragment reading
        // ingredients and steps keeps the same objects.
        ingredients.clear()
        ingredients.addAll(recipeList.RecipeIngredientList)
        steps.clear()
        steps.addAll(recipeList.RecipeCookingList)
        recipeIngredientMarkingList.clear()
        recipeIngredientMarkingList.addAll(recipeList.RecipeIngredientMarkingList)
        // Takes the first recipe only; an empty RecipeList leaves nothing to show.
        recipe = recipeList.RecipeList.firstOrNull()
        // Without a recipe, the lists are still stored but the view is not updated.
        recipe?.let {
            viewState.updateUI(it)
            viewState.showIngredients(ingredients)
            viewState.showSteps(steps)
        }
    }

    override fun onRecipeLoadError(error: String?) {
        viewState.showProgress(false)
    }

    fun sendViewRecipeEvent(recipeId: String?, recipeName: String?, source: String) {
        AnalyticsImpl.logViewRecipeEvent(recipeId, recipeName, source)
    }
}
