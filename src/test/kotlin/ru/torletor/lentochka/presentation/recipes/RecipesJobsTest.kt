/*
 * Attaches the recipe presenters to recording views and checks both the presenters' state and the
 * view calls they make. A third test follows one deep-link flow through the UI. Every presenter
 * call to the view lands in calls as its method name and arguments, and last reads the most recent
 * arguments of one method.
 */
package ru.torletor.lentochka.presentation.recipes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.RecipeList
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesPresenter
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesView
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsPresenter
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView

/** The recipe screens' presenters against the shop stand-in, through the app's legacy requests. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecipesJobsTest {
    /**
     * Shared by the presenter tests; a new instance per test keeps each test's list separate.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Returns null when the method was never called, which keeps the awaits below waiting.
     */
    private fun last(name: String) = calls.lastOrNull { it.first == name }?.second

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `the list loads all recipes with an All category first, and a category reloads only its own`() {
        StandInKit.app()
        val presenter = RecipesPresenter()
        presenter.attachView(StandInKit.recordingView<RecipesView>(calls))
        StandInKit.await(ms = 30_000) { presenter.recipes.takeIf { it.isNotEmpty() } }
        // Category 0 is the All entry with id 0. More than two categories are needed because the
        // test picks index 2.
        assertEquals(0, presenter.categories[0].id)
        assertTrue(presenter.categories.size > 2)
        val all = presenter.recipes.size

        val second = presenter.categories[2].id
        // Cleared so the showRecipes read below can only come from the category reload, not from
        // the first load.
        calls.clear()
        presenter.onSubcategorySelect(second, "", 2, false)
        val shown = StandInKit.await(ms = 30_000) { last("showRecipes")?.get(0) as List<RecipeList.Recipe>? }
        // The reload shows a non-empty subset, with fewer recipes than the All count taken above.
        assertTrue(shown.isNotEmpty() && shown.size < all)
        assertEquals(second, presenter.categoryId)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `details load the recipe's ingredients and steps and lead to its goods`() {
        StandInKit.app()
        // Builds the presenter for recipe id 1; the test expects the load to start once the view
        // is attached.
        val presenter = RecipeDetailsPresenter(null, "1")
        presenter.attachView(StandInKit.recordingView<RecipeDetailsView>(calls))
        val recipe = StandInKit.await(ms = 30_000) { last("updateUI")?.get(0) as RecipeList.Recipe? }
        assertEquals("1", recipe.Id)
        assertTrue(presenter.steps.isNotEmpty() && presenter.ingredients.isNotEmpty())
        presenter.showGoods()
        // navigateToGoods receives the goods ids as one string joined by comma and space; both
        // ingredient ids must be in it.
        assertTrue((last("navigateToGoods")!![0] as String).split(", ").containsAll(listOf("1001", "1102")))
    }

    @Test
    fun `a recipe opened by its link still shows its name when the user comes back from its goods`() {
        val token = StandInKit.login("79001230081")
        StandInKit.addAddress(token)
        StandInKit.welcomeSeen(token)
        val phone = StandInKit.launch(session = token, link = "zenvano-ru://recipe/1")
        phone.waitFor("Омлет с сыром").tap("Купить ингредиенты").waitFor("Добавить в корзину")
        // Going back from the goods screen must still show the recipe's name.
        phone.back().waitFor("Омлет с сыром")
    }
}
