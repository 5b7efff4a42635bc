/*
 * Turns catalog navigation commands into calls on the injected CatalogAndroidNavigation.
 * canExecute accepts only CatalogNavigationCommand instances, and execute casts without checking,
 * so it must only receive commands that canExecute accepted. Most branches build the target
 * fragment through its newInstance factory, often copying the command's fields into an arguments
 * class first. They pass that fragment together with the fragment class's simple name. A few
 * branches forward raw command values or call back() or dismissDialog() instead, and no state is
 * kept between calls.
 */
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
 * Holds only the injected platform navigation, and every screen change and dialog dismissal made
 * here goes through it.
 */
class CatalogNavigator(
    private val androidNavigation: CatalogAndroidNavigation
) : Navigator {
    /**
     * A pure type test: any subtype of CatalogNavigationCommand is claimed, so every subtype needs
     * a branch in execute.
     */
    override fun canExecute(command: Command): Boolean {
        return command is CatalogNavigationCommand
    }

    /**
     * Each branch creates its fragment here, so the navigation object gets a ready instance plus a
     * name string. The details and auth branches instead pass command.arguments or command.source
     * straight through.
     */
    override fun execute(command: Command) {
        // The cast throws ClassCastException for any other Command. The new val shadows the
        // parameter, so every branch sees the narrowed type and can read subtype fields such as
        // appBarText or source.
        when (val command = command as CatalogNavigationCommand) {
            is CatalogNavigationCommand.OpenGoodsCategories -> androidNavigation.navigateToGoodsCategories(
                GoodsCategoriesFragment.newInstance(command.source),
                GoodsCategoriesFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsSubCategories -> androidNavigation.navigateToGoodsSubCategories(
                GoodsSubCategoriesFragment.newInstance(
                    GoodsSubCategoriesArguments(
                        command.appBarText,
                        command.parentId,
                        command.categoryAnalytics
                    )
                ),
                GoodsSubCategoriesFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsListing -> androidNavigation.navigateToGoodsListing(
                GoodsListingFragment.newInstance(
                    GoodsListingArguments(
                        command.appBarText,
                        command.parentId,
                        command.goodsIds,
                        command.exclusive,
                        command.trend,
                        command.novelty,
                        command.categoryAnalytics,
                        command.subcategoryAnalytics,
                        command.listingName
                    )
                ),
                GoodsListingFragment::class.java.simpleName
            )
            // Back, DismissDialog and OpenScanHistory are matched by equality rather than with is,
            // since no fields are read from them.
            CatalogNavigationCommand.Back -> androidNavigation.back()
            is CatalogNavigationCommand.OpenGoodsFilters -> androidNavigation.navigateToGoodsFilters(
                GoodsFiltersFragment.newInstance(command.arguments),
                GoodsFiltersFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenFilterParameters -> androidNavigation.navigateToFilterParameters(
                FilterParametersFragment.newInstance(
                    FilterParametersArguments(
                        goodsPropertyId = command.goodsPropertyId,
                        filterName = command.filterName,
                        filters = command.filters
                    )
                ),
                FilterParametersFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenGoodsDetails -> androidNavigation.navigateToGoodsDetails(command.arguments)
            is CatalogNavigationCommand.OpenGoodsSearch -> androidNavigation.navigateToGoodsSearch(
                GoodsSearchFragment.newInstance(
                    GoodsSearchArguments(
                        categoryAnalytics = command.categoryAnalytics,
                        subcategoryAnalytics = command.subcategoryAnalytics,
                        listingAnalytics = command.listingAnalytics,
                        source = command.source,
                        catalogLevel = command.catalogLevel,
                        searchString = command.searchText
                    )
                ),
                GoodsSearchFragment::class.java.simpleName
            )
            is CatalogNavigationCommand.OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone(command.source)
            is CatalogNavigationCommand.OpenGoodsSort -> androidNavigation.navigateToGoodsSort(
                GoodsSortFragment.newInstance(command.arguments),
                GoodsSortFragment::class.java.simpleName
            )
            // Uses the same string that the OpenGoodsSort branch passes, GoodsSortFragment's
            // simple name, so both calls refer to the sort screen by one name.
            CatalogNavigationCommand.DismissDialog -> androidNavigation.dismissDialog(GoodsSortFragment::class.java.simpleName)
            is CatalogNavigationCommand.OpenScan -> androidNavigation.navigateToScan(
                ScanFragment.newInstance(command.source),
                ScanFragment::class.java.simpleName
            )
            // Carries no data, so the scan history fragment is built with an argument-free
            // newInstance call.
            CatalogNavigationCommand.OpenScanHistory -> androidNavigation.navigateToScanHistory(
                ScanHistoryFragment.newInstance(),
                ScanHistoryFragment::class.java.simpleName
            )
        }
    }
}
