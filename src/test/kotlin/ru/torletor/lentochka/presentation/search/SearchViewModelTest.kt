package ru.torletor.lentochka.presentation.search

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.torletor.lentochka.LentaApplication

/**
 * The legacy search (J30) on the shop stand-in: suggestions for typed text through the app's
 * backend, then the goods of the search the view model builds.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchViewModelTest {
    @Test
    fun typedTextGivesSuggestionsAndTheSearchFindsTheGoods() {
        StandInKit.app()
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        val vm = SearchViewModel(app, app.backendApi, app)

        vm.getSearchSuggestions("сыр")
        val hints = StandInKit.await("suggestions") { vm.hintResult.value }.suggestions
        assertTrue(hints.isNotEmpty() && hints.all { it.contains("сыр", ignoreCase = true) })

        var found: GoodsItemList? = null
        GoodsItemSearchRequest { list, _ -> found = list }.get(vm.getGoodsItemSearch("", "сыр", 0, false))
        val goods = StandInKit.await("search") { found }.GoodsItemList
        assertTrue(goods.isNotEmpty() && goods.all { it.Name.contains("сыр", ignoreCase = true) })
    }
}
