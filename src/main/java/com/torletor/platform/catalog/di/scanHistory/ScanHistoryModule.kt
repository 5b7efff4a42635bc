/*
 * Wires the scan history screen through a Dagger subcomponent exposed as
 * ScanHistoryComponent.Factory. The inner module builds ScanHistoryViewModel with a state mapper
 * made from the generic listing mapper and a stamps tab creator. It builds ScanHistoryInteractor
 * as a ScanHistoryModel over one middleware set. That set mixes middlewares made for this screen
 * with the listing cart and favourite middlewares from GoodsListingMiddlewareCreator, each given
 * adapters for this screen. Apart from ScanRepository and GoodsToVerticalProductPreviewMapper,
 * which come from the graph, every collaborator is drawn from CatalogDependencies.
 */
package com.torletor.platform.catalog.di.scanHistory

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.catalog.scanHistory.ScanHistoryComponent
import com.torletor.platform.catalog.scanHistory.ScanHistoryStateToViewStateMapper
import com.torletor.platform.catalog.scanHistory.ScanHistoryViewModel
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryInteractor
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryModel
import com.torletor.platform.catalog.scanHistory.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.GetScanHistoryMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.NavigateMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.SelectStampsTabMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.SendVisibleItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.CartItemMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.FavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.NotifyMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.cartListenerMiddlewareAdapter
import com.torletor.platform.catalog.scanHistory.mvi.middleware.cart.listenNotifyResultMiddlewareAdapter
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Declaring the subcomponent here lets the parent graph generate ScanHistorySubComponent.Factory
 * for the provider below.
 */
@Module(
    subcomponents = [ScanHistoryModule.ScanHistorySubComponent::class]
)
class ScanHistoryModule {
    /**
     * Exposes the generated factory as ScanHistoryComponent.Factory, so callers never refer to the
     * subcomponent type.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: ScanHistorySubComponent.Factory
    ): ScanHistoryComponent.Factory = factory

    /**
     * Inherits every member from ScanHistoryComponent, and only ScanHistoryInteractorModule
     * contributes bindings inside it.
     */
    @Subcomponent(
        modules = [ScanHistoryInteractorModule::class]
    )
    @Suppress("FunctionParameterNaming", "FunctionNaming")
    interface ScanHistorySubComponent : ScanHistoryComponent {
        /**
         * The factory method is inherited from ScanHistoryComponent.Factory, and Dagger implements
         * it to build this subcomponent.
         */
        @Subcomponent.Factory
        interface Factory : ScanHistoryComponent.Factory
    }

    /**
     * Installed only in ScanHistorySubComponent, so its bindings exist only inside that
     * subcomponent.
     */
    @Module
    internal class ScanHistoryInteractorModule {

        /**
         * Unscoped, so each request builds a new view model, a new mapper chain and, through the
         * interactor provider, a new middleware set. Only GoodsToVerticalProductPreviewMapper and
         * the interactor come from the graph, and the rest is built here.
         */
        @Provides
        fun providesViewModel(
            interactor: ScanHistoryInteractor,
            dependencies: CatalogDependencies,
            goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper
        ): ScanHistoryViewModel {
            // A single formatter object is passed to both the listing mapper and the scan-history
            // mapper.
            val errorTextFormatter = ListingErrorTextFormatter(dependencies.context)
            // ScanHistoryStateToViewStateMapper receives ListingViewStateMapper and
            // StampsTabsCreator as collaborators. All of them, including PricesStateMapper, take
            // the same Context from CatalogDependencies.
            val stateMapper = ScanHistoryStateToViewStateMapper(
                listingViewStateMapper = ListingViewStateMapper(
                    context = dependencies.context,
                    errorTextFormatter = errorTextFormatter,
                    goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
                    togglesRepository = dependencies.togglesRepository
                ),
                stampsTabsCreator = StampsTabsCreator(
                    pricesStateMapper = PricesStateMapper(dependencies.context),
                    context = dependencies.context
                ),
                context = dependencies.context,
                errorTextFormatter = errorTextFormatter
            )

            // The arguments are positional, so their order must match the ScanHistoryViewModel
            // constructor: interactor, then router, then state mapper.
            return ScanHistoryViewModel(interactor, dependencies.router, stateMapper)
        }

        /**
         * Takes only CatalogDependencies and ScanRepository, and ScanRepository is used only by
         * GetScanHistoryMiddleware.
         */
        @Provides
        fun providesInteractor(
            dependencies: CatalogDependencies,
            scanRepository: ScanRepository
        ): ScanHistoryInteractor {
            // The spread operator adds each element of the array returned by createCartMiddlewares
            // one by one, after this screen's own middlewares, and setOf keeps that order while
            // merging equal entries. The cart group receives the favourite, goods operation and
            // notify adapters built here. cartListenerMiddlewareAdapter and
            // listenNotifyResultMiddlewareAdapter are passed as existing values, not constructed.
            // SendVisibleItemsAnalyticsMiddleware comes from the listing package and gets the
            // analytics through SendVisibleItemsAnalyticsMiddlewareAdapter.
            val middleware = setOf(
                AuthMiddleware(dependencies.authStatusDataSource),
                GetScanHistoryMiddleware(
                    dependencies.dispatchers,
                    scanRepository,
                    dependencies.logger
                ),
                NavigateMiddleware(
                    dependencies.router,
                    dependencies.logger
                ),
                SelectStampsTabMiddleware(),
                SendVisibleItemsAnalyticsMiddleware(
                    adapter = SendVisibleItemsAnalyticsMiddlewareAdapter(
                        analytics = dependencies.analytics
                    ),
                    logger = dependencies.logger
                ),
                StartGoodsOperationWithCheckStampsMiddleware(),
                ReceiveStampsAvailableMiddleware(
                    stampsRepository = dependencies.stampsRepository
                ),
                *GoodsListingMiddlewareCreator.createCartMiddlewares(
                    favoritesRepository = dependencies.favoritesRepository,
                    goodsSubscribeRepository = dependencies.goodsSubscribeRepository,
                    logger = dependencies.logger,
                    cartRepository = dependencies.cartRepository,
                    cartCache = dependencies.cartCache,
                    stampsRepository = dependencies.stampsRepository,
                    lastGoodCountChecker = dependencies.lastGoodCountChecker,
                    shouldShowGoodsToOrderChecker = dependencies.shouldShowGoodsToOrderChecker,
                    favoriteClickMiddlewareAdapter = FavoriteClickMiddlewareAdapter(
                        dependencies.router
                    ),
                    favoriteChangeListenerMiddlewareAdapter = FavoriteChangeListenerMiddlewareAdapter(),
                    startGoodsOperationMiddlewareAdapter = CartItemMiddlewareAdapter(
                        cartCache = dependencies.cartCache,
                        router = dependencies.router
                    ),
                    cartListenerMiddlewareAdapter = cartListenerMiddlewareAdapter,
                    notifyMiddlewareAdapter = NotifyMiddlewareAdapter(dependencies.router),
                    listenNotifyResultMiddlewareAdapter = listenNotifyResultMiddlewareAdapter
                )
            )

            // ScanHistoryModel gets the middleware set, dispatchers and logger, and no side-effect
            // flow as the scan model does. It is returned as ScanHistoryInteractor.
            return ScanHistoryModel(
                middleware,
                dependencies.dispatchers,
                dependencies.logger
            )
        }
    }
}
