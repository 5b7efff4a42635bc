/*
 * Tests the legacy search against the shop server StandInKit runs. The first test gets suggestions
 * and a goods search through the view model. The second reaches the search screen from the legacy
 * list, with feature toggles set at launch. The toggles go to launch because the app reads them
 * only once per process.
 */
package ru.torletor.lentochka.presentation.search

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.torletor.lentochka.LentaApplication

/**
 * The legacy search on the shop stand-in: suggestions for typed text through the app's
 * backend, then the goods of the search the view model builds; its filter from the legacy list's
 * search screen (the app reads a toggle once a process, so the toggled case lives here).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchViewModelTest {
    @Test
    fun typedTextGivesSuggestionsAndTheSearchFindsTheGoods() {
        StandInKit.app()
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        // The app serves both as the first and the last argument, and the backend is the app's
        // own.
        val vm = SearchViewModel(app, app.backendApi, app)

        vm.getSearchSuggestions("сыр")
        val hints = StandInKit.await("suggestions") { vm.hintResult.value }.suggestions
        // Every hint must contain the typed text, in any case.
        assertTrue(hints.isNotEmpty() && hints.all { it.contains("сыр", ignoreCase = true) })

        var found: GoodsItemList? = null
        // getGoodsItemSearch only builds the request; GoodsItemSearchRequest sends it, and its
        // callback stores the list that the await below polls for.
        GoodsItemSearchRequest { list, _ -> found = list }.get(vm.getGoodsItemSearch("", "сыр", 0, false))
        val goods = StandInKit.await("search") { found }.GoodsItemList
        assertTrue(goods.isNotEmpty() && goods.all { it.Name.contains("сыр", ignoreCase = true) })
    }

    @Test
    fun withTheSortOffTheSearchScreenStillOffersItsFilter() {
        val token = StandInKit.login().also { StandInKit.addAddress(it) }
        // With sort off and filter on, the screen should hide the sort label and still open the
        // filter.
        val screen = StandInKit.launch(session = token, link = "zenvano-ru://web/?url=https://example.com/page",
            toggles = mapOf("exp_search_sort_enabled" to "false", "is_filter_search_enabled" to "true")).closeWelcome()
        val web = screen.activity.findViewById<WebView>(screen.activity.resources.getIdentifier("webView", "id", screen.activity.packageName))
        // Feeds the catalog link straight to the web view's client, as a tap on it in the page
        // would.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://example.com/cat/2")
        // The list has switched to the Овощи subcategory once Яблоки Гала is gone.
        screen.waitFor("Яблоки Гала", 30_000).tap("Овощи").waitUntil("the list of Овощи", 30_000) { !screen.shows("Яблоки Гала") }
        screen.waitFor("Морковь").tapId("toolbar_search").waitUntil("the search screen", 30_000) { !screen.shows("Морковь") }
        screen.type("search_bar_text", "мол").ime().waitFor("Молоко 2,5% 0,9 л", 30_000)
        assertFalse(screen.shows("По популярности"))
        screen.waitFor("Фильтр").tapId("buttonFilter").waitFor("Страна", 30_000)
    }
}
