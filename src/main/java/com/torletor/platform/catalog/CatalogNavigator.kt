package com.torletor.platform.catalog

import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.catalog.scanHistory.ScanHistoryFragment
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.GoodsSearchFragment
import com.torletor.platform.catalog.sort.GoodsSortFragment
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

/**
 * Handles only CatalogNavigationCommand. Each screen is built here and registered under its
 * fragment class's simple name, so each screen type has a single key and renaming a fragment class
 * changes its key.
 */
class CatalogNavigator(
    private val androidNavigation: CatalogAndroidNavigation
) : Navigator {
    /**
     * Callers must check this before execute, because execute casts without checking.
     */
    override fun canExecute(command: Command): Boolean {
        return command is CatalogNavigationCommand
    }

    /**
     * Precondition: canExecute(command) is true. Any other Command makes the cast below throw
     * ClassCastException.
     */
    override fun execute(command: Command) {
        when (command as CatalogNavigationCommand) {
            is CatalogNavigationCommand.OpenGoodsCategories -> androidNavigation.navigateToGoodsCategories(
                fragment = GoodsCategoriesFragment.newInstance(command.source),
                key = GoodsCategoriesFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsSubCategories -> androidNavigation.navigateToGoodsSubCategories(
                fragment = GoodsSubCategoriesFragment.newInstance(
                    GoodsSubCategoriesArguments(
                        command.appBarText,
                        command.parentId,
                        command.categoryAnalytics
                    )
                ),
                key = GoodsSubCategoriesFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsListing -> androidNavigation.navigateToGoodsListing(
                fragment = GoodsListingFragment.newInstance(
                    GoodsListingArguments(
                        command.appBarText,
                        command.parentId,
                        null,
                        null,
                        null,
                        null,
                        command.categoryAnalytics,
                        command.subcategoryAnalytics,
                        command.listingName
                    )
                ),
                key = GoodsListingFragment::class.java.simpleName
            )
            // Back, DismissDialog and OpenScanHistory carry no data, so they are matched by
            // equality instead of by type.
            CatalogNavigationCommand.Back -> androidNavigation.back()
            is CatalogNavigationCommand.OpenGoodsFilters -> androidNavigation.navigateToGoodsFilters(
                fragment = GoodsFiltersFragment.newInstance(command.arguments),
                key = GoodsFiltersFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenFilterParameters -> androidNavigation.navigateToFilterParameters(
                fragment = FilterParametersFragment.newInstance(
                    FilterParametersArguments(
                        goodsPropertyId = command.goodsPropertyId,
                        filterName = command.filterName,
                        filters = command.filters
                    )
                ),
                key = FilterParametersFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsDetails -> androidNavigation.navigateToGoodsDetails(command.arguments)
            is CatalogNavigationCommand.OpenGoodsSearch -> androidNavigation.navigateToGoodsSearch(
                fragment = GoodsSearchFragment.newInstance(
                    GoodsSearchArguments(
                        categoryAnalytics = command.categoryAnalytics,
                        subcategoryAnalytics = command.subcategoryAnalytics,
                        listingAnalytics = command.listingAnalytics,
                        source = command.source,
                        catalogLevel = command.catalogLevel,
                        searchText = command.searchText
                    )
                ),
                key = GoodsSearchFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone(command.source)
            is CatalogNavigationCommand.OpenGoodsSort -> androidNavigation.navigateToGoodsSort(
                fragment = GoodsSortFragment.newInstance(command.arguments),
                key = GoodsSortFragment::class.java.simpleName
            )
            // This always dismisses by GoodsSortFragment's key, so it closes only the dialog that
            // OpenGoodsSort registered under that same key.
            CatalogNavigationCommand.DismissDialog -> androidNavigation.dismissDialog(GoodsSortFragment::class.java.simpleName)
            is CatalogNavigationCommand.OpenScan -> androidNavigation.navigateToScan(
                fragment = ScanFragment.newInstance(command.source),
                key = ScanFragment::class.java.simpleName
            )
            // ScanHistoryFragment takes no arguments, unlike ScanFragment, which receives the
            // command's source.
            CatalogNavigationCommand.OpenScanHistory -> androidNavigation.navigateToScanHistory(
                fragment = ScanHistoryFragment.newInstance(),
                key = ScanHistoryFragment::class.java.simpleName
            )
        }
    }
}
