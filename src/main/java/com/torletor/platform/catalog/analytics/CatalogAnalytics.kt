/*
 * Declares the analytics events the catalog reports: catalog and search views, item views, filter
 * and sort choices, search queries and suggestions, fixed listing views, and barcode scanning.
 * Every method returns Unit, so callers get nothing back. Category context is passed as name and
 * id string pairs, up to three levels deep. Nearly every parameter is nullable, so an event can be
 * sent with whatever context is at hand.
 */
package com.torletor.platform.catalog.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.analytics.additional.SearchSource
import java.math.BigDecimal

/**
 * Only scanSearchResult declares default values, so every other call must spell out each argument,
 * passing null where a value is unknown.
 */
interface CatalogAnalytics {
    /**
     * The viewCatalog overloads go deeper one step at a time. This one is the catalog root, and
     * each later overload adds a name and id pair: category, then subcategory, then listing.
     */
    fun viewCatalog(
        source: CatalogSource?
    )

    fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        source: CatalogSource?
    )

    fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        source: CatalogSource?
    )

    /**
     * Kotlin picks the overload by argument count, so the depth reported is the overload chosen,
     * even when its deeper pairs are null.
     */
    fun viewCatalog(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?,
        source: CatalogSource?
    )

    /**
     * One method covers every depth, with level stating which one; unused category pairs can be
     * passed as null.
     */
    fun viewSearch(
        source: SearchSource?,
        level: CatalogLevel?,
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?
    )

    /**
     * Takes category and subcategory names without ids, unlike the catalog events. The prices are
     * BigDecimal, which keeps decimal amounts exact.
     */
    fun viewItem(
        category: String?,
        subcategory: String?,
        itemId: String?,
        itemName: String?,
        itemPrice: BigDecimal?,
        itemFullPrice: BigDecimal?,
        itemRating: Float?,
        listingName: ListingName?,
        fixedPosition: Int?
    )

    fun filterShow(
        source: AddRemoveSource?,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        categoryThirdLevel: String?,
        categoryThirdLevelId: String?,
        bannerId: String?,
    )

    /**
     * Same context as filterShow plus selectedFilters, a list that may be null or empty.
     */
    fun filterSelect(
        source: AddRemoveSource?,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        categoryThirdLevel: String?,
        categoryThirdLevelId: String?,
        selectedFilters: List<String>?,
        bannerId: String?
    )

    fun sortingShowType(
        categoryLevel1: String?,
        categoryIdLevel1: String?,
        categoryLevel2: String?,
        categoryIdLevel2: String?,
        categoryLevel3: String?,
        categoryIdLevel3: String?,
        source: AddRemoveSource?,
        defaultSortType: SortType?,
        bannerId: String?
    )

    /**
     * Same arguments as sortingShowType plus newSortType, so one event carries both the default
     * and the chosen order.
     */
    fun sortingChangeType(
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
    )

    /**
     * results and the later position in suggestsPressed are the only non-null numbers. They must be
     * passed even when searchRequest is null.
     */
    fun searchForItem(
        method: SearchForItemMethod?,
        results: Int,
        searchRequest: String?,
        searchTime: Long?,
        source: SearchSource?,
        userQuery: String?,
        fixedPositions: List<Int>?,
        boughtEarlier: Boolean?
    )

    /**
     * Recent and popular queries are passed as separate lists, so the event keeps where each
     * suggestion came from.
     */
    fun suggestsShown(
        latestQueries: List<String>?,
        popularQueries: List<String>?,
        userQuery: String?
    )

    /**
     * The per-list positions are nullable, so a press can carry a position in just one of the two
     * lists.
     */
    fun suggestsPressed(
        selectedQuery: String?,
        position: Int,
        latestQueriesPosition: Int?,
        popularQueriesPosition: Int?,
        latestQueries: List<String>?,
        popularQueries: List<String>?
    )

    /**
     * These four take no arguments, so each is a bare view event with no category or source
     * context.
     */
    fun viewBestPrice(
    )

    fun viewNewItems(
    )

    fun viewExclusiveGoods(
    )

    fun viewCustomerChoice(
    )

    /**
     * Only isScanned is required and the six strings default to null, so a failed scan can be sent
     * as scanSearchResult(false, errorCode = code).
     */
    fun scanSearchResult(
        isScanned: Boolean,
        deliveryStoreTitle: String? = null,
        goodsId: String? = null,
        goodsName: String? = null,
        barcode: String? = null,
        errorCode: String? = null,
        errorMessage: String? = null
    )

    fun scanCameraPermissionChanged(isGranted: Boolean)

    /**
     * count is a non-null Int, so an empty history is reported as 0.
     */
    fun scanHistoryResult(count: Int)

    fun viewScan(source: ScanSource?)
}
