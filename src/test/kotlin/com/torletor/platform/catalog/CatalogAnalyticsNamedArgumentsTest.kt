/*
 * Checks that opening the sort screen logs one sorting_show_type event. Each category level's name
 * and id go under separate keys, plus the banner id. A fake Analytics builds each event's
 * parameters by running the handler on a new HashMap and records the name and map in order, so the
 * test reads back exactly what the caller put in.
 */
package com.torletor.platform.catalog

import android.app.Application
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.middleware.ScreenOpenedAnalyticsMiddleware
import com.torletor.platform.goods.entity.CategoryAnalytics
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorrator.core.analytics.Analytics
import ru.torletor.catalog.analytics.CatalogAnalyticsImpl

/** A named caller of CatalogAnalytics puts each category's name and id under the matching keys. */
class CatalogAnalyticsNamedArgumentsTest {

    /**
     * Events in logging order, each a name with its finished parameter map.
     */
    private val events = mutableListOf<Pair<String?, Map<String, Any?>>>()

    private val analytics = object : Analytics {
        override fun init(application: Application?) = Unit
        override fun logEvent(eventName: String?, handler: HashMap<String, Any?>.() -> Unit) {
            // The handler fills a new map, so each event's parameters are independent of the
            // others.
            events += eventName to HashMap<String, Any?>().apply(handler)
        }
    }

    @Test
    fun sortScreenShownSendsNamesUnderNameKeysAndIdsUnderIdKeys() = runBlocking {
        // Every level has its own id and name, and no name equals any id. A swapped named argument
        // therefore puts the wrong text under some key and fails an assert.
        val arguments = GoodsSortArguments(
            GoodsSortArguments.SortSource.CATALOG,
            AddRemoveSource.CATALOG,
            SortType.ALPHABETIC,
            CategoryAnalytics("1", "Dairy"),
            CategoryAnalytics("12", "Milk"),
            CategoryAnalytics("123", "Oat milk"),
            "banner-7"
        )
        // The state flow is empty because the effect and the screen arguments alone carry
        // everything this event needs.
        ScreenOpenedAnalyticsMiddleware(CatalogAnalyticsImpl(analytics), arguments)
            .invoke(flowOf(GoodsSortEffect.ScreenOpened), emptyFlow())
            .toList()

        // single() also checks that ScreenOpened logs exactly one event.
        val (name, params) = events.single()
        assertEquals("sorting_show_type", name)
        assertEquals("Dairy", params["category_level_1"])
        assertEquals("1", params["category_id_level_1"])
        assertEquals("Milk", params["category_level_2"])
        assertEquals("12", params["category_id_level_2"])
        assertEquals("Oat milk", params["category_level_3"])
        assertEquals("123", params["category_id_level_3"])
        assertEquals("banner-7", params["banner_id"])
    }
}
