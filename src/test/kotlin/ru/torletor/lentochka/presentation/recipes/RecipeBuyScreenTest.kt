/*
 * Opens the recipe list by deep link for a logged-in buyer with an address, goes to one recipe's
 * ingredient screen and adds the ingredients to the cart. It then reads the cart back from the
 * server. The same two goods ids appear in the details test in RecipesJobsTest.
 */
package ru.torletor.lentochka.presentation.recipes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** A recipe's "Купить ингредиенты" lists its own goods, and "Добавить в корзину" puts them in the cart. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecipeBuyScreenTest {
    @Test
    fun `the omelette's ingredients go to the cart`() {
        val token = StandInKit.login("79001230082")
        StandInKit.addAddress(token)
        val phone = StandInKit.launch(session = token, link = "zenvano-ru://recipes").closeWelcome()
        phone.waitFor("Омлет с сыром").tap("Омлет с сыром")
        phone.waitFor("Купить ингредиенты").tap("Купить ингредиенты")
        phone.waitFor("Сыр Гауда 200 г").waitFor("Молоко 3,2% 1 л")
        // Goods outside this recipe must not be listed, so the screen shows only its own
        // ingredients.
        assertFalse(phone.shows("Огурцы среднеплодные"))

        phone.tap("Добавить в корзину")
        // The tap returns before the request finishes, so the test waits until the server has
        // served CartChangeRecipe before reading the cart.
        phone.waitUntil("CartChangeRecipe") { "rest CartChangeRecipe" in StandInKit.served() }
        val goods = StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.getAsJsonArray("Goods")
        // The cart holds exactly the two ingredient ids, compared as a set so their order does not
        // matter.
        assertEquals(setOf("1001", "1102"), goods.map { it.asJsonObject["GoodsItemId"].asString }.toSet())
    }
}
