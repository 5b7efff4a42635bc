/*
 * Builds the goods search screen from one CatalogDependencies object and the screen's
 * GoodsSearchArguments. The screen's behaviour is a set of middleware functions: each takes the
 * effect flow and the state flow and returns a flow of new effects. providesInteractor puts the
 * search-specific middleware together with the listing middleware from goodsListingMiddleware and
 * passes the result to GoodsSearchModel, along with dispatchers, arguments and logger.
 * providesViewModel then wraps that interactor with the router and a chain of mappers that turns
 * search state into view state. Because the view model takes a finished interactor, the interactor
 * has to be built first.
 */
package com.torletor.platform.catalog.di.search

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.GoodsSearchComponent
import com.torletor.platform.catalog.search.GoodsSearchStateToViewStateMapper
import com.torletor.platform.catalog.search.GoodsSearchViewModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor
import com.torletor.platform.catalog.search.mvi.GoodsSearchModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.search.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.CheckStartArgumentsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.LoadFavoritesMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.LoadHistoryMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.NavigateMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchHistoryMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchScreenOpenedMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchSuggestionsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SelectStampsTabMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetChipsMiddlewareMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareChipsAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareCommonAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.CartItemMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.NotifyMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.cartListenerMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.listenNotifyResultMiddlewareAdapter
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.listing.android.repository.GoodsSearchRepository

import kotlinx.coroutines.flow.Flow

/**
 * Groups the nested types and builders for the search screen. Its only direct method passes a
 * factory through unchanged.
 */
class GoodsSearchModule {

    /**
     * Adds no members to GoodsSearchComponent, and neither does its Factory. Any implementation of
     * this Factory can therefore be used wherever a GoodsSearchComponent.Factory is expected.
     */
    interface GoodsSearchSubComponent : GoodsSearchComponent {
        interface Factory : GoodsSearchComponent.Factory
    }

    /**
     * Holds the builders for the view model, the interactor and the listing middleware.
     * goodsListingMiddleware is called only from providesInteractor in this class.
     */
    class GoodsSearchInteractorModule {

        /**
         * Takes an interactor that is already built and adds only presentation objects around it.
         * Every mapper receives the same dependencies.context, and the goods preview mapper comes
         * in from the caller rather than being created here.
         */
        fun providesViewModel(
            interactor: GoodsSearchInteractor,
            dependencies: CatalogDependencies,
            goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper
        ): GoodsSearchViewModel {
            // One formatter is shared by the listing mapper and the search mapper
            val formatter = ListingErrorTextFormatter(dependencies.context)
            // The state-to-view-state mapper is made of three parts. ListingViewStateMapper
            // handles the goods list, using the toggles repository and the preview mapper.
            // StampsTabsCreator builds the stamps tabs through its own PricesStateMapper. The
            // shared error formatter is passed to both the listing mapper and the outer mapper.
            return GoodsSearchViewModel(
                interactor = interactor,
                router = dependencies.router,
                stateToViewStateMapper = GoodsSearchStateToViewStateMapper(
                    listingViewStateMapper = ListingViewStateMapper(
                        context = dependencies.context,
                        errorTextFormatter = formatter,
                        goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    stampsTabsCreator =
                    StampsTabsCreator(
                        pricesStateMapper = PricesStateMapper(dependencies.context),
                        context = dependencies.context
                    ),
                    errorTextFormatter = formatter,
                    context = dependencies.context
                )
            )
        }

        /**
         * goodsSearchRepository is the one repository that comes in as a parameter rather than
         * from dependencies. It is used by both LoadFavoritesMiddleware and
         * SearchSuggestionsMiddleware.
         */
        fun providesInteractor(
            dependencies: CatalogDependencies,
            goodsSearchRepository: GoodsSearchRepository,
            arguments: GoodsSearchArguments
        ): GoodsSearchInteractor {
            // The set's element type is written out as Function2 so that the many middleware
            // classes fit one common type. Adding the array from goodsListingMiddleware keeps the
            // result a Set, so iteration follows the order listed here, and an element equal to
            // one already present is not added twice. arguments reaches several middlewares
            // directly, and arguments.source reaches SearchMiddleware, so they all see the same
            // start arguments.
            return GoodsSearchModel(
                middleware = setOf<Function2<Flow<GoodsSearchEffect>, Flow<GoodsSearchState>, Flow<GoodsSearchEffect>>>(
                    SearchScreenOpenedMiddleware(dependencies.analytics, arguments),
                    AuthMiddleware(dependencies.authStatusDataSource),
                    NavigateMiddleware(dependencies.router, dependencies.logger),
                    LoadHistoryMiddleware(),
                    SearchHistoryMiddleware(dependencies.goodsSearchHistoryDataSource, dependencies.logger),
                    LoadFavoritesMiddleware(goodsSearchRepository, dependencies.analytics, arguments, dependencies.logger),
                    SearchSuggestionsMiddleware(
                        goodsSearchRepository,
                        dependencies.searchGoodsSortTypeLocalRepository,
                        dependencies.analytics,
                        dependencies.logger
                    ),
                    StartGoodsOperationWithCheckStampsMiddleware(),
                    SearchMiddleware(
                        goodsListingRepository = dependencies.goodsListingRepository,
                        goodsSearchHistoryDataSource = dependencies.goodsSearchHistoryDataSource,
                        searchGoodsSortTypeLocalRepository = dependencies.searchGoodsSortTypeLocalRepository,
                        analytics = dependencies.analytics,
                        logger = dependencies.logger,
                        source = arguments.source,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    SendVisibleItemsAnalyticsMiddleware(
                        adapter = SendVisibleItemsAnalyticsMiddlewareAdapter(
                            analytics = dependencies.analytics
                        ),
                        logger = dependencies.logger
                    ),
                    SelectStampsTabMiddleware(),
                    ReceiveStampsAvailableMiddleware(stampsRepository = dependencies.stampsRepository),
                    CheckStartArgumentsMiddleware(arguments = arguments)
                ) + goodsListingMiddleware(
                    dependencies = dependencies,
                    arguments = arguments
                ),
                dispatchers = dependencies.dispatchers,
                arguments = arguments,
                logger = dependencies.logger
            )
        }

        /**
         * Returns the listing middleware in five groups: pages, chips, filters and sort, restart
         * on error, and cart. Each group comes from a GoodsListingMiddlewareCreator factory
         * method. Every group is given search-specific adapters, so the shared listing logic works
         * with GoodsSearchEffect and GoodsSearchState.
         */
        fun goodsListingMiddleware(
            dependencies: CatalogDependencies,
            arguments: GoodsSearchArguments
        ): Array<Function2<Flow<GoodsSearchEffect>, Flow<GoodsSearchState>, Flow<GoodsSearchEffect>>> {
            // The first-page adapter's pageSize and the next-page adapter's requestCount are both
            // set to 26. They are separate literals, so changing one does not change the other.
            // Both adapters read from dependencies.goodsListingRepository, and
            // DecideGetNextPageGoodsMiddlewareAdapter takes no constructor arguments.
            val pages = GoodsListingMiddlewareCreator.createPagesMiddlewares(
                logger = dependencies.logger,
                getFirstPageGoodsMiddlewareAdapter = GetFirstPageGoodsMiddlewareAdapter(
                    pageSize = 26,
                    repository = dependencies.goodsListingRepository,
                    togglesRepository = dependencies.togglesRepository
                ),
                decideGetNextPageGoodsMiddlewareAdapter = DecideGetNextPageGoodsMiddlewareAdapter(),
                getNextPageGoodsMiddlewareAdapter = GetNextPageGoodsMiddlewareAdapter(
                    requestCount = 26,
                    goodsListingRepository = dependencies.goodsListingRepository
                )
            )

            // ChipsSelectedMiddlewareAdapter gets the screen arguments and analytics. The chips
            // group also receives dependencies.appliedFiltersLocalRepository, which the
            // filters-and-sort group below receives too.
            val chips = GoodsListingMiddlewareCreator.createChipsMiddlewares(
                logger = dependencies.logger,
                appliedFiltersLocalRepository = dependencies.appliedFiltersLocalRepository,
                chipsSelectedMiddlewareAdapter = ChipsSelectedMiddlewareAdapter(
                    arguments = arguments,
                    analytics = dependencies.analytics
                ),
                getChipsMiddlewareAdapter = GetChipsMiddlewareMiddlewareAdapter(
                    goodsListingRepository = dependencies.goodsListingRepository,
                    togglesRepository = dependencies.togglesRepository
                )
            )

            // The sort-type adapter reads dependencies.searchGoodsSortTypeLocalRepository, which
            // SearchMiddleware and SearchSuggestionsMiddleware also receive.
            val filtersAndSort = GoodsListingMiddlewareCreator.createFiltersAndSortMiddleware(
                appliedFiltersLocalRepository = dependencies.appliedFiltersLocalRepository,
                appliedFiltersMiddlewareAdapter = AppliedFiltersMiddlewareAdapter(),
                selectedSortTypeMiddlewareAdapter = SelectedSortTypeMiddlewareAdapter(
                    searchGoodsSortTypeLocalRepository = dependencies.searchGoodsSortTypeLocalRepository
                )
            )

            // Both restart adapters are created with no constructor arguments. This group is the
            // only one that is not given a logger or any repository here.
            val restartRequestOnError = GoodsListingMiddlewareCreator.createRestartOnErrorMiddlewares(
                commonAdapter = RestartRequestOnErrorMiddlewareCommonAdapter(),
                adapter = RestartRequestOnErrorMiddlewareChipsAdapter()
            )

            // Most adapters in the cart group are created here from router, cart cache and
            // analytics dependencies. cartListenerMiddlewareAdapter and
            // listenNotifyResultMiddlewareAdapter are the exception: they are imported values,
            // referenced by name and not constructed in this call.
            val cart = GoodsListingMiddlewareCreator.createCartMiddlewares(
                favoritesRepository = dependencies.favoritesRepository,
                goodsSubscribeRepository = dependencies.goodsSubscribeRepository,
                logger = dependencies.logger,
                cartRepository = dependencies.cartRepository,
                cartCache = dependencies.cartCache,
                stampsRepository = dependencies.stampsRepository,
                lastGoodCountChecker = dependencies.lastGoodCountChecker,
                shouldShowGoodsToOrderChecker = dependencies.shouldShowGoodsToOrderChecker,
                favoriteClickMiddlewareAdapter = FavoriteClickMiddlewareAdapter(
                    dependencies.router,
                    dependencies.cartItemAnalytics
                ),
                favoriteChangeListenerMiddlewareAdapter = FavoriteChangeListenerMiddlewareAdapter(),
                startGoodsOperationMiddlewareAdapter = CartItemMiddlewareAdapter(
                    dependencies.cartCache, dependencies.router
                ),
                cartListenerMiddlewareAdapter = cartListenerMiddlewareAdapter,
                notifyMiddlewareAdapter = NotifyMiddlewareAdapter(router = dependencies.router),
                listenNotifyResultMiddlewareAdapter = listenNotifyResultMiddlewareAdapter
            )

            // Array plus concatenates in the written order and does not remove duplicates.
            // Duplicates are dropped only later, when this array is added to the set in
            // providesInteractor.
            return pages + chips + filtersAndSort + restartRequestOnError + cart
        }
    }

    /**
     * Returns the same factory object, typed as the broader GoodsSearchComponent.Factory. No
     * wrapping or setup is done.
     */
    fun providesSubComponentFactory(factory: GoodsSearchSubComponent.Factory): GoodsSearchComponent.Factory {
        return factory
    }
}
