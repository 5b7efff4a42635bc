/*
 * Dagger wiring for the screen that lists all comments on a goods item. The outer module puts a
 * subcomponent factory into a string-keyed map. The subcomponent installs the nested module, which
 * builds the view model and the interactor behind it. Data flows from the view model into a
 * CommentsAllInteractor backed by CommentsAllModel. That model gets a fixed set of middleware,
 * plus dispatchers, logger and the goods values taken from CommentsAllArguments. Nearly every
 * collaborator comes from GoodsDependencies, so this module mostly selects and composes rather
 * than creating services.
 */
package com.torletor.platform.goods.di.comments.all

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.comments.all.CommentsAllComponent
import com.torletor.platform.goods.comments.all.CommentsAllInteractor
import com.torletor.platform.goods.comments.all.CommentsAllModel
import com.torletor.platform.goods.comments.all.CommentsAllStateToViewStateMapper
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.all.middlewares.cartListenerMiddlewareAdapter
import com.torletor.platform.goods.comments.all.middlewares.commentRateMiddlewareAdapter
import com.torletor.platform.goods.comments.all.middlewares.CommentRatedMiddleware
import com.torletor.platform.goods.comments.all.middlewares.CommentsAllNavigationMiddleware
import com.torletor.platform.goods.comments.all.middlewares.CommentsAuthMiddleware
import com.torletor.platform.goods.comments.all.middlewares.CurrentCartItemMapperMiddleware
import com.torletor.platform.goods.comments.all.middlewares.CurrentCartItemMiddlewareAdapter
import com.torletor.platform.goods.comments.all.middlewares.listenNotifyResultMiddlewareAdapter
import com.torletor.platform.goods.comments.all.middlewares.LoadCommentsMiddleware
import com.torletor.platform.goods.comments.all.middlewares.NotifyMiddlewareAdapter
import com.torletor.platform.goods.comments.all.middlewares.ReceiveStampsAvailableMiddleware
import com.torletor.platform.goods.comments.all.middlewares.ScreenShownMiddleware
import com.torletor.platform.goods.comments.all.middlewares.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.common.middleware.CommentRateMiddleware
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.details.repository.AuthStatusRepository
import com.torletor.platform.goods.di.GoodsDependencies
import com.torletor.platform.goods.mappers.CartStateMapper
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Only the map binding lives at this level; the screen's own bindings are reachable only through
 * CommentsAllSubComponent.
 */
@Module
class CommentsAllModule {

    @Provides
    @IntoMap
    @StringKey(CommentsAllComponent.Factory.QUALIFIER)
    fun providesSubComponentFactory(factory: CommentsAllSubComponent.Factory): CommentsAllComponent.Factory = factory

    /**
     * Installed only through the subcomponent at the bottom of this file, so its bindings exist
     * only in that graph. CommentsAllArguments, GoodsDependencies, Router and the mappers it asks
     * for must be bound in the subcomponent or its parent.
     */
    @Module
    class CommentsAllInteractorModule {

        /**
         * Not scoped, so Dagger calls this again for every request of CommentsAllViewModel.
         */
        @Provides
        fun providesViewModel(
            arguments: CommentsAllArguments,
            goodsDependencies: GoodsDependencies,
            interactor: CommentsAllInteractor,
            router: Router,
            errorTextFormatter: GoodsErrorTextFormatter,
            cartStateMapper: CartStateMapper,
            pricesStateMapper: PricesStateMapper
        ): CommentsAllViewModel {
            // The state mapper is built inline instead of injected, so each view model gets its
            // own. It is the only consumer here of arguments and goodsDependencies.context. The
            // view model takes the injected Router, while every middleware below takes
            // dependencies.router.
            return CommentsAllViewModel(
                interactor = interactor,
                router = router,
                analytics = goodsDependencies.analytics,
                stateToViewStateMapper = CommentsAllStateToViewStateMapper(
                    arguments = arguments,
                    context = goodsDependencies.context,
                    errorTextFormatter = errorTextFormatter,
                    cartStateMapper = cartStateMapper,
                    pricesStateMapper = pricesStateMapper
                )
            )
        }

        /**
         * Also unscoped, so each request builds a fresh model with new middleware instances.
         * Nothing is shared between two view models except what GoodsDependencies and the
         * repositories hold.
         */
        @Provides
        fun providesInteractor(
            dependencies: GoodsDependencies,
            commentsRepository: GoodsCommentsRepository,
            authStatusRepository: AuthStatusRepository,
            cartRepository: CartRepository,
            arguments: CommentsAllArguments
        ): CommentsAllInteractor {
            // setOf keeps insertion order, so the model iterates the middleware in the order
            // listed. Each entry is a different class, so the set collapses none of them.
            // cartRepository and dependencies.cartCache are shared by
            // StartCurrentGoodsOperationMiddleware, through its adapter, and
            // CartListenerMiddleware. The stamps repository is shared by
            // ReceiveStampsAvailableMiddleware and CartListenerMiddleware. CartListenerMiddleware
            // gets constant-false lambdas for both list toggles. goods and localGoods come
            // straight from arguments, so they stay fixed for the model's lifetime.
            return CommentsAllModel(
                middleware = setOf(
                    ScreenShownMiddleware(dependencies.analytics),
                    LoadCommentsMiddleware(
                        repository = commentsRepository,
                        logger = dependencies.logger
                    ),
                    CommentRateMiddleware(
                        repository = commentsRepository,
                        logger = dependencies.logger,
                        router = dependencies.router,
                        adapter = commentRateMiddlewareAdapter,
                        analytics = dependencies.analytics
                    ),
                    CommentsAuthMiddleware(
                        repository = authStatusRepository
                    ),
                    CommentsAllNavigationMiddleware(
                        router = dependencies.router,
                        analytics = dependencies.analytics
                    ),
                    CommentRatedMiddleware(
                        commentsRepository = commentsRepository
                    ),
                    ReceiveStampsAvailableMiddleware(
                        stampsRepository = dependencies.stampsRepository
                    ),
                    StartCurrentGoodsOperationMiddleware(
                        cartRepository = cartRepository,
                        lastGoodCountChecker = dependencies.lastGoodCountChecker,
                        shouldShowGoodsToOrderChecker = dependencies.shouldShowGoodsToOrderChecker,
                        logger = dependencies.logger,
                        adapter = CurrentCartItemMiddlewareAdapter(
                            arguments = arguments,
                            router = dependencies.router,
                            cartCache = dependencies.cartCache
                        )
                    ),
                    CartListenerMiddleware(
                        repository = cartRepository,
                        cartCache = dependencies.cartCache,
                        adapter = cartListenerMiddlewareAdapter,
                        stampsRepository = dependencies.stampsRepository,
                        goodsForgottenListToggle = { false },
                        goodsRecommendationListToggle = { false }
                    ),
                    CurrentCartItemMapperMiddleware(),
                    NotifyMiddleware(
                        goodsSubscribeRepository = dependencies.goodsSubscribeRepository,
                        logger = dependencies.logger,
                        adapter = NotifyMiddlewareAdapter(
                            goodsAnalytics = dependencies.analytics,
                            router = dependencies.router
                        )
                    ),
                    StartGoodsOperationWithCheckStampsMiddleware(),
                    ListenNotifyResultMiddleware(
                        goodsSubscribeRepository = dependencies.goodsSubscribeRepository,
                        adapter = listenNotifyResultMiddlewareAdapter
                    )
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                goods = arguments.goods,
                localGoods = arguments.localGoods
            )
        }
    }

    /**
     * Extends the public CommentsAllComponent, so callers depend only on that interface and never
     * on this Dagger-specific type.
     */
    @Subcomponent(modules = [CommentsAllInteractorModule::class])
    interface CommentsAllSubComponent : CommentsAllComponent {

        /**
         * The generated factory implements CommentsAllComponent.Factory. That is what lets the
         * binding at the top of this class return it unchanged as the map value.
         */
        @Subcomponent.Factory
        interface Factory : CommentsAllComponent.Factory
    }
}
