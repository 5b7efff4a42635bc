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
 * Catalog analytics events. Almost every parameter is nullable, so a caller can report an event
 * with whatever data it has.
 */
interface CatalogAnalytics {
    /**
     * The viewCatalog overloads go deeper one step at a time. This one is the catalog root, and
     * each later overload adds an id and name pair: category, then subcategory, then listing.
     */
    fun viewCatalog(
        source: CatalogSource?
    )

    fun viewCatalog(
        categoryId: String?,
        categoryName: String?,
        source: CatalogSource?
    )

    fun viewCatalog(
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        source: CatalogSource?
    )

    fun viewCatalog(
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        listingId: String?,
        listingName: String?,
        source: CatalogSource?
    )

    fun viewSearch(
        source: SearchSource?,
        catalogLevel: CatalogLevel?,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        listingId: String?,
        searchText: String?
    )

    fun viewItem(
        materialNumber: String?,
        goodsName: String?,
        categoryName: String?,
        subcategoryName: String?,
        price: BigDecimal?,
        discountPrice: BigDecimal?,
        rating: Float?,
        listingName: ListingName?,
        position: Int?
    )

    fun filterShow(
        source: AddRemoveSource?,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        filterId: String?,
        filterName: String?,
        filterType: String?,
    )

    fun filterSelect(
        source: AddRemoveSource?,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        filterId: String?,
        filterName: String?,
        values: List<String>?,
        value: String?
    )

    fun sortingShowType(
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        listingId: String?,
        listingName: String?,
        source: AddRemoveSource?,
        sortType: SortType?,
        sortText: String?
    )

    fun sortingChangeType(
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        listingId: String?,
        listingName: String?,
        source: AddRemoveSource?,
        oldSortType: SortType?,
        newSortType: SortType?,
        sortText: String?
    )

    /**
     * length and the later position in suggestsPressed are the only non-null numbers. They must be
     * passed even when query is null. Category ids are typed differently per event (String in
     * viewCatalog, Long here, Int in suggestsPressed), so convert them explicitly.
     */
    fun searchForItem(
        method: SearchForItemMethod?,
        length: Int,
        query: String?,
        categoryId: Long?,
        source: SearchSource?,
        searchText: String?,
        resultIds: List<Int>?,
        isSuccess: Boolean?
    )

    fun suggestsShown(
        suggests: List<String>?,
        shownSuggests: List<String>?,
        query: String?
    )

    fun suggestsPressed(
        query: String?,
        position: Int,
        categoryId: Int?,
        subcategoryId: Int?,
        suggests: List<String>?,
        shownSuggests: List<String>?
    )

    fun viewBestPrice(
    )

    fun viewNewItems(
    )

    fun viewExclusiveGoods(
    )

    fun viewCustomerChoice(
    )

    /**
     * Only isSuccess is required. Everything else defaults to null, so a failed scan can be
     * reported with isSuccess alone. source is a plain String here, while viewScan takes a
     * ScanSource.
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
     * count is the number of history entries shown when the scan history opens.
     */
    fun scanHistoryResult(count: Int)

    fun viewScan(source: ScanSource?)
}
