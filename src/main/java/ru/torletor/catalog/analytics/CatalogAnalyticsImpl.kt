/*
 * Turns catalog, scan, search, suggestion, sorting and filter actions into analytics events: every
 * method makes one Analytics.logEvent call with a fixed event name and, where there is data, a
 * block of key/value puts. The only state is the injected Analytics instance, so the methods share
 * nothing and can be called in any order. Enum arguments reach the payload in one of two ways.
 * Lowercased toString with Locale.ROOT turns a null argument into the text "null", while
 * toLONaming through a safe call keeps null as null. Category hierarchies use the same
 * category_level_N and category_id_level_N keys in every event that carries them.
 */
package ru.torletor.catalog.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toLONaming
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.cart.entity.filters.toLONaming
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.analytics.additional.toLONaming
import ru.lorrator.core.analytics.Analytics
import java.math.BigDecimal
import java.util.Locale

/**
 * Holds only the Analytics sink passed in; each override forwards its arguments without
 * validation, and nullable String and number arguments always go to put unchanged.
 */
class CatalogAnalyticsImpl(
    private val analytics: Analytics
) : CatalogAnalytics {

    override fun viewCatalog(source: CatalogSource?) {
        analytics.logEvent("view_catalog") {
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    /**
     * The viewCatalog overloads all send the same event name and differ only in how many category
     * levels they add: this one adds level 1, the next adds levels 1 and 2, the last adds levels 1
     * to 3, each alongside source.
     */
    override fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        source: CatalogSource?
    ) {
        analytics.logEvent("view_catalog") {
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    override fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        source: CatalogSource?
    ) {
        analytics.logEvent("view_catalog") {
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("category_level_2", categoryLevel2)
            put("category_id_level_2", categoryIdLevel2)
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    override fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?,
        source: CatalogSource?
    ) {
        analytics.logEvent("view_catalog") {
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("category_level_2", categoryLevel2)
            put("category_id_level_2", categoryIdLevel2)
            put("category_level_3", categoryLevel3)
            put("category_id_level_3", categoryIdLevel3)
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    override fun viewItem(
        category: String?,
        subcategory: String?,
        itemId: String?,
        itemName: String?,
        itemPrice: BigDecimal?,
        itemFullPrice: BigDecimal?,
        itemRating: Float?,
        listingName: ListingName?,
        fixedPosition: Int?
    ) {
        // Item identity keys come from the companion constants shared with scanSearchResult;
        // prices go in as BigDecimal and rating as Float, and their encoding is left to Analytics.
        analytics.logEvent("view_item") {
            // Same nullable toString pattern as source, so a missing listing name is logged as the
            // text "null".
            put("listing_name", listingName.toString().lowercase(Locale.ROOT))
            put("category", category)
            put("subcategory", subcategory)
            put(ATTR_ITEM_ID, itemId)
            put(ATTR_ITEM_NAME, itemName)
            put("item_price", itemPrice)
            put("item_rating", itemRating)
            put("item_full_price", itemFullPrice)
            put("fixed_position", fixedPosition)
        }
    }

    override fun viewScan(source: ScanSource?) {
        analytics.logEvent("view_scan") {
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    override fun viewSearch(
        source: SearchSource?,
        level: CatalogLevel?,
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?
    ) {
        analytics.logEvent("view_search") {
            // Unlike source below, the level goes through toLONaming with a safe call, so a null
            // level reaches put as null rather than as the text "null".
            put("catalog_level", level?.toLONaming())
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("category_level_2", categoryLevel2)
            put("category_id_level_2", categoryIdLevel2)
            put("category_level_3", categoryLevel3)
            put("category_id_level_3", categoryIdLevel3)
            put("source", source.toString().lowercase(Locale.ROOT))
        }
    }

    /**
     * These four events carry no parameters, so logEvent is called without a builder block.
     */
    override fun viewNewItems() {
        analytics.logEvent("view_new_items")
    }

    override fun viewExclusiveGoods() {
        analytics.logEvent("view_exclusive_goods")
    }

    override fun viewCustomerChoice() {
        analytics.logEvent("view_customer_choice")
    }

    override fun viewBestPrice() {
        analytics.logEvent("view_best_price")
    }

    override fun scanSearchResult(
        result: Boolean,
        hubName: String?,
        itemId: String?,
        itemName: String?,
        barcode: String?,
        errorCode: String?,
        errorMessage: String?
    ) {
        // The event name view_scan_results differs from the method name; all seven arguments map
        // one-to-one onto keys defined in the companion object.
        analytics.logEvent("view_scan_results") {
            put(ATTR_RESULTS, result)
            put(ATTR_HUB_NAME, hubName)
            put(ATTR_ITEM_ID, itemId)
            put(ATTR_ITEM_NAME, itemName)
            put(ATTR_BARCODE, barcode)
            put(ATTR_ERROR_CODE, errorCode)
            put(ATTR_ERROR_MESSAGE, errorMessage)
        }
    }

    override fun scanHistoryResult(resultCount: Int) {
        analytics.logEvent("view_scan_history") {
            // The key here is the singular "result" holding a count, while scanSearchResult uses
            // "results" for a Boolean.
            put("result", resultCount)
        }
    }

    override fun scanCameraPermissionChanged(isGranted: Boolean) {
        analytics.logEvent("scan_camera_access") {
            // Reuses the "result" key, this time for the Boolean permission outcome.
            put("result", isGranted)
        }
    }

    override fun suggestsPressed(
        selectedQuery: String?,
        position: Int,
        latestQueriesPosition: Int?,
        popularQueriesPosition: Int?,
        latestQueries: List<String>?,
        popularQueries: List<String>?
    ) {
        // Queries are cut to at most 100 characters before logging
        val splittedLatestQueries = mutableListOf<String>()
        // A null or empty list leaves the copy empty, so latest_queries is always sent as a list,
        // never null; a 150-character query is logged as its first 100 characters, and shorter
        // ones are kept unchanged.
        if (!latestQueries.isNullOrEmpty()) {
            latestQueries.forEach {
                splittedLatestQueries.add(
                    if (it.length > 100) it.substring(0, 100) else it
                )
            }
        }

        // Same truncation for popular queries; element order is kept because forEach walks the
        // list in order.
        val splittedPopularQueries = mutableListOf<String>()
        if (!popularQueries.isNullOrEmpty()) {
            popularQueries.forEach {
                splittedPopularQueries.add(
                    if (it.length > 100) it.substring(0, 100) else it
                )
            }
        }

        analytics.logEvent("suggests_pressed") {
            put("selected_query", selectedQuery)
            put("position", position)
            put("latest_queries_position", latestQueriesPosition)
            put("popular_queries_position", popularQueriesPosition)
            // The truncated copies are sent, not the lists passed in by the caller.
            put("latest_queries", splittedLatestQueries)
            put("popular_queries", splittedPopularQueries)
        }
    }

    /**
     * Unlike suggestsPressed, the query lists here are forwarded without truncation, and a null
     * list stays null.
     */
    override fun suggestsShown(
        latestQueries: List<String>?,
        popularQueries: List<String>?,
        userQuery: String?
    ) {
        analytics.logEvent("suggests_shown") {
            put("latest_queries", latestQueries)
            put("popular_queries", popularQueries)
            put("user_query", userQuery)
        }
    }

    override fun sortingShowType(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?,
        source: AddRemoveSource?,
        defaultSortType: SortType?,
        bannerId: String?
    ) {
        analytics.logEvent("sorting_show_type") {
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("category_level_2", categoryLevel2)
            put("category_id_level_2", categoryIdLevel2)
            put("category_level_3", categoryLevel3)
            put("category_id_level_3", categoryIdLevel3)
            // Two different toLONaming extensions are imported; the receiver type picks the
            // AddRemoveSource one from the cart analytics package here and the SortType one from
            // the filters package on the next line.
            put("source", source?.toLONaming())
            put("default_sort_type", defaultSortType?.toLONaming())
            put("banner_id", bannerId)
        }
    }

    /**
     * Mirrors sortingShowType key for key and adds new_sort_type, so both events share the same
     * category, source and banner fields.
     */
    override fun sortingChangeType(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?,
        source: AddRemoveSource?,
        defaultSortType: SortType?,
        newSortType: SortType?,
        bannerId: String?
    ) {
        analytics.logEvent("sorting_change_type") {
            put("category_level_1", categoryLevel1)
            put("category_id_level_1", categoryIdLevel1)
            put("category_level_2", categoryLevel2)
            put("category_id_level_2", categoryIdLevel2)
            put("category_level_3", categoryLevel3)
            put("category_id_level_3", categoryIdLevel3)
            put("source", source?.toLONaming())
            put("default_sort_type", defaultSortType?.toLONaming())
            put("new_sort_type", newSortType?.toLONaming())
            put("banner_id", bannerId)
        }
    }

    override fun searchForItem(
        method: SearchForItemMethod?,
        results: Int,
        searchRequest: String?,
        searchTime: Long?,
        source: SearchSource?,
        userQuery: String?,
        fixedPositions: List<Int>?,
        boughtEarlier: Boolean?
    ) {
        analytics.logEvent("search_for_item") {
            put("results", results)
            // Both method and source use the nullable toString pattern, so null arguments appear
            // as "null"; results is a non-null Int and is always sent as a number.
            put("method", method.toString().lowercase(Locale.ROOT))
            put("search_request", searchRequest)
            put("search_time", searchTime)
            put("source", source.toString().lowercase(Locale.ROOT))
            put("user_query", userQuery)
            // fixedPositions is passed as one whole list, unlike filterSelect, which spreads its
            // list over numbered keys.
            put("fixed_positions", fixedPositions)
            put("bought_earlier", boughtEarlier)
        }
    }

    /**
     * Maps category, subcategory and categoryThirdLevel onto the same category_level_1 to
     * category_level_3 keys that the viewCatalog and sorting events use, so these parameter names
     * never appear in the payload.
     */
    override fun filterShow(
        source: AddRemoveSource?,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        categoryThirdLevel: String?,
        categoryThirdLevelId: String?,
        bannerId: String?
    ) {
        analytics.logEvent("filter_show") {
            put("source", source?.toLONaming())
            put("category_level_1", category)
            put("category_id_level_1", categoryId)
            put("category_level_2", subcategory)
            put("category_id_level_2", subcategoryId)
            put("category_level_3", categoryThirdLevel)
            put("category_id_level_3", categoryThirdLevelId)
            put("banner_id", bannerId)
        }
    }

    /**
     * Shares its source and six category keys with filterShow and adds the selected filters before
     * banner_id.
     */
    override fun filterSelect(
        source: AddRemoveSource?,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        categoryThirdLevel: String?,
        categoryThirdLevelId: String?,
        selectedFilters: List<String>?,
        bannerId: String?
    ) {
        analytics.logEvent("filter_select") {
            put("source", source?.toLONaming())
            put("category_level_1", category)
            put("category_id_level_1", categoryId)
            put("category_level_2", subcategory)
            put("category_id_level_2", subcategoryId)
            put("category_level_3", categoryThirdLevel)
            put("category_id_level_3", categoryThirdLevelId)

            // selectedFilters is empty when every filter is cleared: selected_filters is then
            // sent as null. For ["a", "b", "c"] this logs
            // selected_filters=a, selected_filters2=b and selected_filters3=c.
            put("selected_filters", selectedFilters?.firstOrNull())
            // Further filters go to selected_filters2, selected_filters3, ...
            if ((selectedFilters?.size ?: 0) > 1) {
                // Dropping the first element shifts the remaining indices down by one, so index +
                // 2 gives the original second filter suffix 2, the third suffix 3, and so on.
                // There is no upper limit, so N filters, for N of at least one, produce N keys.
                selectedFilters?.filterIndexed { index, _ -> index > 0 }?.forEachIndexed { index, param ->
                    put("selected_filters" + (index + 2), param)
                }
            }
            put("banner_id", bannerId)
        }
    }

    /**
     * Keys shared by viewItem and scanSearchResult; every other key is written inline at its put.
     */
    companion object {
        private const val ATTR_ITEM_ID = "item_id"
        private const val ATTR_ITEM_NAME = "item_name"
        private const val ATTR_HUB_NAME = "hub_name"
        private const val ATTR_BARCODE = "barcode"
        private const val ATTR_ERROR_MESSAGE = "error_message"
        private const val ATTR_ERROR_CODE = "error_code"
        private const val ATTR_RESULTS = "results"
    }
}
