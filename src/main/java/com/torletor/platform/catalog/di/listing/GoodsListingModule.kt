/*
 * Wires the goods listing screen into Dagger. The outer module re-exposes the scoped
 * subcomponent's generated factory as GoodsListingComponent.Factory, and the inner module that the
 * subcomponent installs builds the listing MVI model and its view model. The model's middleware
 * set holds seven listing-specific middlewares, followed by the shared ones that
 * goodsListingMiddleware assembles through GoodsListingMiddlewareCreator. The arguments, the chips
 * and listing repositories and the two goods mappers are injected, and the other collaborators are
 * read from CatalogDependencies. The view model combines the interactor and router with a state
 * mapper built from context-based helpers that share one error text formatter.
 */
package com.torletor.platform.catalog.di.listing

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.GoodsListingComponent
import com.torletor.platform.catalog.listing.GoodsListingStateToViewStateMapper
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor
import com.torletor.platform.catalog.listing.mvi.GoodsListingModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.OpenFromAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SelectStampsTabMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetChipsMiddlewareMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareChipsAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareCommonAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.CartItemMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.cartListenerMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.FavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.listenNotifyResultMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.NotifyMiddlewareAdapter
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.listing.android.repository.GoodsChipsRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.Flow

@Module
class GoodsListingModule {

    /**
     * Returns the same factory object typed as GoodsListingComponent.Factory, so outside callers
     * depend only on that interface.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: GoodsListingSubComponent.Factory
    ): GoodsListingComponent.Factory {
        return factory
    }

    /**
     * Kotlin internal limits references to this compilation module, and the subcomponent below
     * installs it.
     */
    @Module
    internal class GoodsListingInteractorModule {

        /**
         * setOf keeps insertion order, and adding the array gives another ordered set with the
         * shared middlewares after the seven listed here; an entry equal to one already present is
         * dropped. The arguments reach navigation, open-from analytics, the visible-items adapter
         * and the model. stampsRepository feeds ReceiveStampsAvailableMiddleware here and the cart
         * middlewares in goodsListingMiddleware.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsListingArguments,
            dependencies: CatalogDependencies,
            goodsChipsRepository: GoodsChipsRepository,
            goodsListingRepository: GoodsListingRepository
        ): GoodsListingInteractor = GoodsListingModel(
            middleware = setOf(
                AuthMiddleware(dependencies.authStatusDataSource),
                NavigationMiddleware(arguments, dependencies.logger, dependencies.router),
                OpenFromAnalyticsMiddleware(arguments, dependencies.analytics),
                SendVisibleItemsAnalyticsMiddleware(
                    SendVisibleItemsAnalyticsMiddlewareAdapter(arguments, dependencies.analytics),
                    dependencies.logger
                ),
                ReceiveStampsAvailableMiddleware(dependencies.stampsRepository),
                StartGoodsOperationWithCheckStampsMiddleware(),
                SelectStampsTabMiddleware()
            ) + goodsListingMiddleware(dependencies, goodsListingRepository, arguments, goodsChipsRepository),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger,
            arguments = arguments
        )

        /**
         * Takes the price and preview mappers from the graph and builds everything else here,
         * giving dependencies.context to each object that takes a context.
         */
        @Provides
        fun providesViewModel(
            interactor: GoodsListingInteractor,
            dependencies: CatalogDependencies,
            arguments: GoodsListingArguments,
            pricesStateMapper: PricesStateMapper,
            goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper
        ): GoodsListingViewModel {

            // This one formatter instance is passed to both the listing view-state mapper and the
            // screen state mapper.
            val errorTextFormatter = ListingErrorTextFormatter(dependencies.context)
            // Besides the injected preview mapper, this also reads togglesRepository from
            // CatalogDependencies.
            val viewStateMapper = ListingViewStateMapper(
                context = dependencies.context,
                errorTextFormatter = errorTextFormatter,
                goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
                togglesRepository = dependencies.togglesRepository
            )
            // The stamps tabs creator gets the injected prices mapper and the same context.
            val stampsTabsCreator = StampsTabsCreator(
                pricesStateMapper = pricesStateMapper,
                context = dependencies.context
            )
            // The context is passed both as the context-backed listing mapper's source and to the
            // state mapper.
            val stateMapper = GoodsListingStateToViewStateMapper(
                arguments = arguments,
                listingViewStateMapper = viewStateMapper,
                stampsTabsCreator = stampsTabsCreator,
                context = dependencies.context,
                errorTextFormatter = errorTextFormatter
            )
            // The router comes from CatalogDependencies, and the view model gets no analytics of
            // its own.
            return GoodsListingViewModel(
                interactor = interactor,
                stateToViewStateMapper = stateMapper,
                router = dependencies.router
            )
        }

        // Shared listing middlewares: paging, chips, filters and sort, restart on error, cart.
        fun goodsListingMiddleware(
            dependencies: CatalogDependencies,
            repository: GoodsListingRepository,
            arguments: GoodsListingArguments,
            chipsRepository: GoodsChipsRepository
        ): Array<(Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect>> {
            // This refers to GoodsListingMiddlewareCreator itself and constructs nothing, so every
            // create call below goes to that same object.
            val creator = GoodsListingMiddlewareCreator
            // Both page adapters get 26 and the same listing repository, and the decide adapter
            // between them takes no arguments. The logger is the only other input.
            val pagesMiddlewares = creator.createPagesMiddlewares(
                dependencies.logger,
                GetFirstPageGoodsMiddlewareAdapter(26, repository),
                DecideGetNextPageGoodsMiddlewareAdapter(),
                GetNextPageGoodsMiddlewareAdapter(26, repository)
            )
            // Arrays are joined in this order: pages, chips, filters and sort, then restart on
            // error. appliedFiltersLocalRepository goes to both the chips and filters-and-sort
            // creators, and it is the CatalogDependencies property the filters screen's apply
            // middleware also gets. The chips adapters carry the arguments, and the sort adapter
            // reads catalogGoodsSortTypeLocalRepository.
            val middlewares = pagesMiddlewares +
                creator.createChipsMiddlewares(
                    dependencies.logger,
                    dependencies.appliedFiltersLocalRepository,
                    ChipsSelectedMiddlewareAdapter(dependencies.router, arguments, dependencies.analytics),
                    GetChipsMiddlewareMiddlewareAdapter(chipsRepository, arguments)
                ) +
                creator.createFiltersAndSortMiddleware(
                    dependencies.appliedFiltersLocalRepository,
                    AppliedFiltersMiddlewareAdapter(),
                    SelectedSortTypeMiddlewareAdapter(dependencies.catalogGoodsSortTypeLocalRepository)
                ) +
                creator.createRestartOnErrorMiddlewares(
                    RestartRequestOnErrorMiddlewareCommonAdapter(),
                    RestartRequestOnErrorMiddlewareChipsAdapter()
                )
            // The cart middlewares are appended last. cartCache reaches both the creator and
            // CartItemMiddlewareAdapter. cartListenerMiddlewareAdapter and
            // listenNotifyResultMiddlewareAdapter are existing values passed as they are, not
            // built here. The router goes to the favorite click, cart item and notify adapters.
            return middlewares + creator.createCartMiddlewares(
                dependencies.favoritesRepository,
                dependencies.goodsSubscribeRepository,
                dependencies.logger,
                dependencies.cartRepository,
                dependencies.cartCache,
                dependencies.stampsRepository,
                dependencies.lastGoodCountChecker,
                dependencies.shouldShowGoodsToOrderChecker,
                FavoriteClickMiddlewareAdapter(dependencies.router, arguments),
                FavoriteChangeListenerMiddlewareAdapter(),
                CartItemMiddlewareAdapter(arguments, dependencies.cartCache, dependencies.router),
                cartListenerMiddlewareAdapter,
                NotifyMiddlewareAdapter(dependencies.router),
                listenNotifyResultMiddlewareAdapter
            )
        }
    }

    @GoodsListingComponent.GoodsListingScope
    @Subcomponent(modules = [GoodsListingInteractorModule::class])
    interface GoodsListingSubComponent : GoodsListingComponent {

        /**
         * This inherits everything from GoodsListingComponent.Factory, which is the type
         * providesSubComponentFactory hands out.
         */
        @Subcomponent.Factory
        interface Factory : GoodsListingComponent.Factory
    }
}
