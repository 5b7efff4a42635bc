package com.torletor.platform.catalog

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * The catalog as a buyer with an address runs it from the launcher, on the shop stand-in: a
 * listing's cart buttons and hearts, its filters and sorts, its second page,
 * the search screen, a site link to a category on a web page with the legacy list and its
 * search and its suggestions, and the favourites link handed to the running app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogScreensTest {
    private val phone = "79003100031"
    private val token = StandInKit.login(phone).also { StandInKit.addAddress(it) }

    /** The launcher, then the welcome page closed where the account has not seen it yet. */
    private fun start(link: String? = null): Phone = StandInKit.launch(session = token, link = link).closeWelcome()

    /**
     * Goes from the catalog tab to the category and then to one of its rows, and returns only once
     * the listing's Фильтры control shows.
     */
    private fun listing(category: String, row: String): Phone =
        start().tab("action_catalog").waitFor(category, 30_000).tap(category).waitFor(row, 30_000).tap(row).waitFor("Фильтры", 30_000)

    private fun favourites(): List<String> =
        StandInKit.rest("FavoriteCategorySearch", token = token).getAsJsonArray("GoodsItemList").map { it.asJsonObject["Id"].asString }

    @Test
    fun listingCartButtonsAndHeartsStayInStepWithTheServer() {
        val screen = listing("Овощи и фрукты", "Все товары категории").waitFor("Картофель", 30_000)
        // The expected counts show what each index in the row reaches: 0 puts the first unit in
        // the cart, 2 adds one, and 1 takes one away. Each step waits for the server's count
        // before the next tap.
        screen.tapIn("Картофель", 0).waitUntil("Картофель in the server's cart") { StandInKit.cart(token)["2101"] == 1 }
        screen.tapIn("Картофель", 2).waitUntil("two") { StandInKit.cart(token)["2101"] == 2 }
        screen.tapIn("Картофель", 1).waitUntil("back to one") { StandInKit.cart(token)["2101"] == 1 }
        screen.waitFor("1 кг 49,90 ₽")

        // In the Морковь row, index 1 toggles the heart, so two identical taps add goods 2102 to
        // the favourites and then remove it.
        screen.tapIn("Морковь", 1).waitUntil("Морковь favoured") { "2102" in favourites() }
        screen.tapIn("Морковь", 1).waitUntil("Морковь no longer favoured") { "2102" !in favourites() }
        assertEquals(listOf("rest FavoriteItemAdd", "rest FavoriteItemDelete"), StandInKit.served().filter { it.startsWith("rest FavoriteItem") })
    }

    @Test
    fun aChosenFilterValueReloadsTheListingAndClearingItShowsAllGoodsAgain() {
        val screen = listing("Овощи и фрукты", "Все товары категории").waitFor("Яблоки Гала", 30_000)
        // Яблоки Гала disappearing is the sign that the Россия filter reloaded the listing.
        screen.tap("Фильтры").waitFor("Россия").tap("Россия").tap("Показать")
        screen.waitUntil("the goods of Россия alone", 30_000) { !screen.shows("Яблоки Гала") }
        screen.waitFor("Картофель").waitFor("Огурцы среднеплодные")
        // The sheet closing, with Показать gone, while Яблоки Гала is back shows that the
        // unfiltered listing returned.
        screen.tap("Фильтры").waitFor("Очистить").tap("Очистить").tap("Показать")
        screen.waitUntil("the filters closed over all the goods", 30_000) { !screen.shows("Показать") && screen.shows("Яблоки Гала") }
    }

    @Test
    fun aSortReloadsTheListing() {
        val screen = listing("Овощи и фрукты", "Все товары категории").waitFor("Картофель", 30_000)
        val names = listOf("Картофель", "Морковь", "Томаты черри", "Огурцы", "Яблоки", "Бананы", "Хурма")
        // Returns the name from the list found in the first on-screen text containing any of them.
        // Substring matching lets rows with longer titles count.
        fun first() = screen.texts().firstNotNullOfOrNull { t -> names.firstOrNull { it in t } }
        assertEquals("Картофель", first())
        screen.tapNext("Фильтры").waitFor("Сначала дорогие").tap("Сначала дорогие")
        // Picking the dearest-first sort must move Хурма to the top, where Картофель was.
        screen.waitUntil("the dearest first", 30_000) { first() == "Хурма" }
    }

    @Test
    fun aCategoryLoadsItsSecondPage() {
        val screen = listing("Напитки", "Вода").waitFor("Вода артезианская 0,33 л", 30_000)
        // The item is not on the first page, so scrolling to it must trigger exactly one more
        // GoodsItemSearch, two in all.
        assertFalse(screen.shows("Вода с лимоном 0,5 л"))
        screen.scrollTo("Вода с лимоном 0,5 л").waitUntil("the second page asked for", 30_000) {
            StandInKit.served().count { it == "rest GoodsItemSearch" } == 2
        }
    }

    @Test
    fun searchShowsSuggestionsResultsHistoryAndNothingFound() {
        val screen = start().tab("action_catalog").waitFor("Молочные продукты", 30_000).tap("Искать в каталоге")
        screen.waitUntil("the search screen", 30_000) { !screen.shows("Молочные продукты") }
        // The SearchSuggestions request in the served log proves the typed text was taken before
        // ime() submits it.
        screen.typeField(0, "абырвалг").waitUntil("the text taken (its suggestions asked)", 30_000) { "jrpc SearchSuggestions" in StandInKit.served() }
        screen.ime().waitFor("У нас такого нет", 30_000)
        screen.typeField(0, "мол").waitFor("Молоко безлактозное 1 л", 30_000)
        screen.ime().waitFor("Фильтры", 30_000).waitFor("Молоко 3,2% 1 л")
        // Reopening search must list the first query in the history, even though it found nothing.
        screen.back().waitFor("Молочные продукты").tap("Искать в каталоге").waitFor("История поиска", 30_000).waitFor("абырвалг")
    }

    @Test
    fun aSiteLinkToACategoryOpensTheLegacyListAndItsSearch() {
        val screen = start("zenvano-ru://web/?url=https://example.com/page")
        val web = screen.activity.findViewById<WebView>(screen.activity.resources.getIdentifier("webView", "id", screen.activity.packageName))
        // Feeding a category address to the web view's client, as if the page navigated there, is
        // what opens the legacy list; the next wait for its goods proves it.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://example.com/cat/2")
        screen.waitFor("Яблоки Гала", 30_000).tap("Овощи").waitUntil("the list of Овощи", 30_000) { !screen.shows("Яблоки Гала") }
        screen.waitFor("Морковь").tapId("toolbar_search").waitUntil("the search screen", 30_000) { !screen.shows("Морковь") }
        // the search view's suggestion list shows the stand-in's suggestions for the text typed
        val rows = screen.type("search_bar_text", "мол").activity.findViewById<RecyclerView>(R.id.suggestions_list)
        // The height checks keep a list that is attached but collapsed or empty from passing.
        screen.waitUntil("the suggestions for мол", 30_000) { rows.isShown && rows.height > 0 && rows.children.any {
            it.height > 0 && it.findViewById<TextView>(R.id.body).text.contains("Молоко безлактозное 1 л") } }
        screen.ime().waitFor("Молоко 2,5% 0,9 л", 30_000).waitFor("По популярности")
        // the search bar on top, the subcategory chips and the sort bar under it, and the goods start just below them
        val order = listOf("мол", "Молоко", "По популярности").map(screen::top)
        // Each entry is the top of that text on screen; it must equal its ascending sort, so the
        // texts run from top to bottom. The list's string is the failure message.
        assertEquals(order.toString(), order.sorted(), order)
        // Climbs the parents of the sort text to the whole sort-and-filter bar, so that the bar's
        // full height is used.
        val sort = generateSequence(screen.view("По популярности") as View) { it.parent as? View }.first { it.id == R.id.sortingAndFilteringButtonsLayout }
        val grid = screen.activity.findViewById<View>(R.id.grid_for_listing_goods)
        // The gap is the grid's top on screen plus its top padding, minus the bar's bottom. For
        // example, a grid at 600 with padding 8 under a bar at 520 with height 80 gives 8.
        val gap = IntArray(2).also(grid::getLocationOnScreen)[1] + grid.paddingTop - IntArray(2).also(sort::getLocationOnScreen)[1] - sort.height
        // The goods must start at or below the bar, and no more than 16 dp under it: 16 px at
        // density 1, 32 px at density 2.
        assertTrue("gap $gap", gap in 0..(16 * grid.resources.displayMetrics.density).toInt())
    }

    @Test
    fun theFavouritesLinkHandedToTheRunningAppOpensFavourites() {
        StandInKit.rest("FavoriteItemAdd", JsonObject().apply { addProperty("GoodsItemId", "2201") }, token)
        start().openLink("zenvano-ru://favorites").waitFor("Избранное", 30_000).waitFor("Яблоки Гала", 30_000)
    }
}
