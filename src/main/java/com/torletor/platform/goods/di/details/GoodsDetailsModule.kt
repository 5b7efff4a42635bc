/*
 * Wires the goods details screen into Dagger. The outer module declares a subcomponent, provides
 * an error text formatter and exposes the subcomponent's factory under the
 * GoodsDetailsComponent.Factory type. The subcomponent installs the inner module, which turns the
 * screen arguments, GoodsDependencies and the goods, auth and comments repositories into a
 * GoodsDetailsModel holding a fixed set of middlewares. The view model then takes that interactor
 * plus a tree of state mappers built on the spot. No binding here is scoped, so every injection of
 * the interactor or view model builds a new object graph.
 */
package com.torletor.platform.goods.di.details

import android.content.Context
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.common.middleware.CommentRateMiddleware
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.details.GoodsDetailsComponent
import com.torletor.platform.goods.details.GoodsDetailsInteractor
import com.torletor.platform.goods.details.GoodsDetailsModel
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.mapper.GoodsDetailsStateToStampsViewStateMapper
import com.torletor.platform.goods.details.mapper.GoodsDetailsStateToViewStateMapper
import com.torletor.platform.goods.details.middlewares.AuthMiddleware
import com.torletor.platform.goods.details.middlewares.CommentAddedMiddleware
import com.torletor.platform.goods.details.middlewares.commentRateMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.CommentRatedMiddleware
import com.torletor.platform.goods.details.middlewares.CurrentCartItemMapperMiddleware
import com.torletor.platform.goods.details.middlewares.ExpandAnalyticsMiddleware
import com.torletor.platform.goods.details.middlewares.FullscreenImagesNavigationMiddleware
import com.torletor.platform.goods.details.middlewares.GoodsCommentsNavigationMiddleware
import com.torletor.platform.goods.details.middlewares.GoodsCreateCommentNavigationMiddleware
import com.torletor.platform.goods.details.middlewares.LoadDetailsMiddleware
import com.torletor.platform.goods.details.middlewares.LoadRelatedMiddleware
import com.torletor.platform.goods.details.middlewares.ReceiveStampsAvailableMiddleware
import com.torletor.platform.goods.details.middlewares.RelatedGoodsNavigationMiddleware
import com.torletor.platform.goods.details.middlewares.ReloadMiddleware
import com.torletor.platform.goods.details.middlewares.ShowScreenAnalyticsMiddleware
import com.torletor.platform.goods.details.middlewares.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.goods.details.middlewares.adapter.CartItemMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.cartListenerMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.CurrentCartItemMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.FavoriteClickMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.listenNotifyResultMiddlewareAdapter
import com.torletor.platform.goods.details.middlewares.adapter.NotifyMiddlewareAdapter
import com.torletor.platform.goods.details.repository.AuthStatusRepository
import com.torletor.platform.goods.di.GoodsDependencies
import com.torletor.platform.goods.mappers.CartStateMapper
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Listing the subcomponent here lets any component that installs this module inject
 * GoodsDetailsSubComponent.Factory. The subcomponent in turn sees every binding of that parent,
 * including the formatter below.
 */
@Module(subcomponents = [GoodsDetailsModule.GoodsDetailsSubComponent::class])
class GoodsDetailsModule {

    /**
     * The formatter is declared in the parent-level module rather than the inner one, so it
     * resolves from both the parent component and the subcomponent. It is unscoped and created
     * anew for each request.
     */
    @Provides
    fun provideTextFormatter(context: Context): GoodsErrorTextFormatter {
        return GoodsErrorTextFormatter(
            context = context
        )
    }

    /**
     * This module is installed only in GoodsDetailsSubComponent, so its bindings exist only inside
     * a subcomponent instance. GoodsDetailsArguments and the repositories it consumes must be
     * resolvable from that subcomponent or its parent.
     */
    @Module
    class GoodsDetailsInteractorModule {

        /**
         * Returns the model typed as GoodsDetailsInteractor, so provideViewModel depends only on
         * the interface. Every middleware and adapter built in this call reads its router, logger,
         * analytics and repositories from the same GoodsDependencies object and receives the same
         * arguments instance.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsDetailsArguments,
            goodsDependencies: GoodsDependencies,
            goodsRepository: GoodsRepository,
            authStatusRepository: AuthStatusRepository,
            commentsRepository: GoodsCommentsRepository
        ): GoodsDetailsInteractor {
            // The set is built with setOf, which keeps this insertion order and drops any element
            // equal to one added earlier, so two middlewares comparing equal would leave only the
            // first. Both cart-operation middlewares get the same cart repository and the two
            // checkers. They differ in their adapter, and only the current-item one gets a logger.
            // CartListenerMiddleware receives both list toggles as lambdas that always return
            // false, fixing them at false for this screen. The model also gets the dispatchers,
            // the logger and the arguments directly.
            return GoodsDetailsModel(
                setOf(
                    LoadDetailsMiddleware(
                        repository = goodsRepository,
                        logger = goodsDependencies.logger
                    ),
                    FavoriteClickMiddleware(
                        favoritesRepository = goodsDependencies.favoritesRepository,
                        adapter = FavoriteClickMiddlewareAdapter(
                            goodsDependencies.router,
                            arguments
                        )
                    ),
                    FavoriteChangeListenerMiddleware(
                        favoritesRepository = goodsDependencies.favoritesRepository,
                        adapter =
                        FavoriteChangeListenerMiddlewareAdapter()
                    ),
                    AuthMiddleware(
                        repository = authStatusRepository
                    ),
                    GoodsCommentsNavigationMiddleware(
                        router = goodsDependencies.router,
                        arguments = arguments
                    ),
                    LoadRelatedMiddleware(
                        repository = goodsRepository,
                        logger = goodsDependencies.logger
                    ),
                    RelatedGoodsNavigationMiddleware(
                        router = goodsDependencies.router,
                        logger = goodsDependencies.logger,
                        arguments = arguments
                    ),
                    FullscreenImagesNavigationMiddleware(
                        router = goodsDependencies.router
                    ),
                    ReloadMiddleware(),
                    GoodsCreateCommentNavigationMiddleware(
                        goodsAnalytics = goodsDependencies.analytics,
                        router = goodsDependencies.router
                    ),
                    CommentRateMiddleware(
                        repository = commentsRepository,
                        logger = goodsDependencies.logger,
                        router = goodsDependencies.router,
                        adapter = commentRateMiddlewareAdapter,
                        analytics = goodsDependencies.analytics
                    ),
                    CommentRatedMiddleware(
                        commentsRepository = commentsRepository
                    ),
                    StartCurrentGoodsOperationMiddleware(
                        cartRepository = goodsDependencies.cartRepository,
                        lastGoodCountChecker = goodsDependencies.lastGoodCountChecker,
                        shouldShowGoodsToOrderChecker = goodsDependencies.shouldShowGoodsToOrderChecker,
                        logger = goodsDependencies.logger,
                        adapter = CurrentCartItemMiddlewareAdapter(
                            arguments = arguments,
                            router = goodsDependencies.router,
                            cartCache = goodsDependencies.cartCache
                        )
                    ),
                    CurrentCartItemMapperMiddleware(),
                    NotifyMiddleware(
                        goodsSubscribeRepository = goodsDependencies.goodsSubscribeRepository,
                        logger = goodsDependencies.logger,
                        adapter = NotifyMiddlewareAdapter(
                            goodsAnalytics = goodsDependencies.analytics,
                            router = goodsDependencies.router
                        )
                    ),
                    ListenNotifyResultMiddleware(
                        goodsSubscribeRepository = goodsDependencies.goodsSubscribeRepository,
                        adapter = listenNotifyResultMiddlewareAdapter
                    ),
                    CommentAddedMiddleware(
                        repository = commentsRepository
                    ),
                    ReceiveStampsAvailableMiddleware(
                        stampsRepository = goodsDependencies.stampsRepository
                    ),
                    ShowScreenAnalyticsMiddleware(
                        arguments = arguments,
                        goodsAnalytics = goodsDependencies.analytics
                    ),
                    StartGoodsOperationWithCheckStampsMiddleware(),
                    StartGoodsOperationMiddleware(
                        cartRepository = goodsDependencies.cartRepository,
                        lastGoodCountChecker = goodsDependencies.lastGoodCountChecker,
                        shouldShowGoodsToOrderChecker = goodsDependencies.shouldShowGoodsToOrderChecker,
                        adapter = CartItemMiddlewareAdapter(
                            arguments = arguments,
                            router = goodsDependencies.router,
                            cartCache = goodsDependencies.cartCache
                        )
                    ),
                    ExpandAnalyticsMiddleware(
                        goodsAnalytics = goodsDependencies.analytics
                    ),
                    CartListenerMiddleware(
                        repository = goodsDependencies.cartRepository,
                        cartCache = goodsDependencies.cartCache,
                        adapter = cartListenerMiddlewareAdapter,
                        stampsRepository = goodsDependencies.stampsRepository,
                        goodsForgottenListToggle = { false },
                        goodsRecommendationListToggle = { false }
                    )
                ),
                dispatchers = goodsDependencies.dispatchers,
                logger = goodsDependencies.logger,
                isOffline = goodsDependencies.isVideoReviewsShowed(),
                arguments = arguments
            )
        }

        /**
         * Each call wraps the injected interactor in a new Dependencies bundle. Because the
         * interactor binding is unscoped, each view model also gets its own GoodsDetailsModel and
         * middleware set.
         */
        @Provides
        fun provideViewModel(
            goodsDependencies: GoodsDependencies,
            interactor: GoodsDetailsInteractor,
            errorTextFormatter: GoodsErrorTextFormatter,
            goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
            cartStateMapper: CartStateMapper,
            pricesStateMapper: PricesStateMapper
        ): GoodsDetailsViewModel {
            // The mapper tree is built by hand rather than injected. The single injected
            // pricesStateMapper goes both to the top-level mapper and to the StampsTabsCreator
            // inside the stamps mapper, so both price paths share one instance per view model. The
            // mappers take their Context from GoodsDependencies, while the formatter's Context
            // comes from the graph.
            return GoodsDetailsViewModel(
                dependencies = GoodsDetailsViewModel.Dependencies(
                    interactor = interactor,
                    dispatchers = goodsDependencies.dispatchers,
                    stateToViewStateMapper = GoodsDetailsStateToViewStateMapper(
                        context = goodsDependencies.context,
                        errorTextFormatter = errorTextFormatter,
                        cartStateMapper = cartStateMapper,
                        pricesStateMapper = pricesStateMapper,
                        goodsDetailsStateToStampsViewStateMapper = GoodsDetailsStateToStampsViewStateMapper(
                            stampsTabsCreator = StampsTabsCreator(
                                pricesStateMapper = pricesStateMapper,
                                context = goodsDependencies.context
                            )
                        ),
                        goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper
                    ),
                    analytics = goodsDependencies.analytics,
                    router = goodsDependencies.router,
                    togglesRepository = goodsDependencies.togglesRepository
                )
            )
        }
    }

    /**
     * Extends GoodsDetailsComponent so callers can hold the generated subcomponent by that type.
     * Its graph adds the interactor and view model bindings on top of whatever the parent
     * provides.
     */
    @Subcomponent(modules = [GoodsDetailsInteractorModule::class])
    interface GoodsDetailsSubComponent :
        GoodsDetailsComponent {

        /**
         * Declares no method of its own, so the creation method Dagger implements is the one
         * inherited from GoodsDetailsComponent.Factory.
         */
        @Subcomponent.Factory
        interface Factory :
            GoodsDetailsComponent.Factory
    }

    /**
     * Re-exposes the generated factory under the GoodsDetailsComponent.Factory type, letting code
     * outside this module create the details graph without referring to GoodsDetailsSubComponent.
     * The same object is returned, not wrapped.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: GoodsDetailsSubComponent.Factory
    ): GoodsDetailsComponent.Factory {
        return factory
    }
}
