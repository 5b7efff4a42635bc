package com.torletor.platform.catalog

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Command

/**
 * Команды навигации по экранам внутри каталога
 */
sealed interface CatalogNavigationCommand : Command {
    /**
     * Команда открыть экран основных категорий товаров.
     */
    data class OpenGoodsCategories(
        val source: CatalogSource,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран подкатегорий товаров.
     */
    data class OpenGoodsSubCategories(
        val appBarText: String,
        val parentId: String,
        val categoryAnalytics: CategoryAnalytics,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран списка товаров.
     */
    data class OpenGoodsListing(
        val appBarText: String,
        val parentId: String?,
        val goodsIds: List<String>?,
        val exclusive: Boolean?,
        val trend: Boolean?,
        val novelty: Boolean?,
        val categoryAnalytics: CategoryAnalytics?,
        val subcategoryAnalytics: CategoryAnalytics?,
        val listingName: ListingName?,
    ) : CatalogNavigationCommand

    /**
     * Команда перейти назад.
     */
    object Back : CatalogNavigationCommand

    /**
     * Команда открыть экран фильтров.
     */
    data class OpenGoodsFilters(
        val arguments: GoodsFiltersArguments,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран параметров фильтра.
     */
    data class OpenFilterParameters(
        val goodsPropertyId: Int,
        val filterName: String,
        val filters: List<GoodsPropertyValue>,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран товара.
     */
    data class OpenGoodsDetails(
        val arguments: GoodsDetailsArguments,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран поиска.
     */
    data class OpenGoodsSearch(
        val categoryAnalytics: CategoryAnalytics?,
        val subcategoryAnalytics: CategoryAnalytics?,
        val listingAnalytics: CategoryAnalytics?,
        val source: SearchSource,
        val catalogLevel: CatalogLevel?,
        val searchText: String?,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран ввода номера телефона.
     */
    class OpenAuthEnterPhone(
        val source: EnterPhoneSource,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть экран сортировки.
     */
    data class OpenGoodsSort(
        val arguments: GoodsSortArguments,
    ) : CatalogNavigationCommand

    /**
     * Команда закрыть диалог.
     */
    object DismissDialog : CatalogNavigationCommand

    /**
     * Команда открыть сканирование.
     */
    data class OpenScan(
        val source: ScanSource,
    ) : CatalogNavigationCommand

    /**
     * Команда открыть историю сканирования.
     */
    object OpenScanHistory : CatalogNavigationCommand
}
