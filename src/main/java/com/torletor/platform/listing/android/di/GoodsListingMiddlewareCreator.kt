/*
 * Builds the MVI middlewares a goods listing screen needs, grouped into favorites and cart,
 * paging, chips, filters and sort, and restart on error. Each method takes the shared logger and
 * repositories plus adapters typed by the caller's own Effect and State. It passes them into new
 * middleware instances and returns them as an array of functions from the effect stream and state
 * stream to a stream of new effects. The same AppliedFiltersLocalRepository can be given to both
 * the chips group and the filters group, so those middlewares share one store.
 */
package com.torletor.platform.listing.android.di

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsSubscribeRepository
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state, and every call builds new middleware instances, so nothing is cached or reused
 * between calls.
 */
object GoodsListingMiddlewareCreator {

    /**
     * Effect must be non-null here. FavoriteClickEffect and StartGoodsOperationEffect let the
     * favorite-click and goods-operation adapters each work with a specific subtype of the
     * caller's effect.
     */
    fun <Effect : Any, State, FavoriteClickEffect : Effect, StartGoodsOperationEffect : Effect> createCartMiddlewares(
        favoritesRepository: FavoritesRepository,
        goodsSubscribeRepository: GoodsSubscribeRepository,
        logger: LentaLogger,
        cartRepository: CartRepository,
        cartCache: CartCache,
        stampsRepository: StampsRepository,
        lastGoodCountChecker: LastGoodCountChecker,
        shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
        favoriteClickMiddlewareAdapter: FavoriteClickMiddleware.Adapter<Effect, State, FavoriteClickEffect>,
        favoriteChangeListenerMiddlewareAdapter: FavoriteChangeListenerMiddleware.Adapter<Effect>,
        startGoodsOperationMiddlewareAdapter: StartGoodsOperationMiddleware.Adapter<Effect, State, StartGoodsOperationEffect>,
        cartListenerMiddlewareAdapter: CartListenerMiddleware.Adapter<Effect, State>,
        notifyMiddlewareAdapter: NotifyMiddleware.Adapter<Effect, State>,
        listenNotifyResultMiddlewareAdapter: ListenNotifyResultMiddleware.Adapter<Effect>
    ): Array<(Flow<Effect>, Flow<State>) -> Flow<Effect>> {
        // Each pair of middlewares gets the same repository instance: the favorites pair shares
        // favoritesRepository, the cart pair shares cartRepository, and the notify pair shares
        // goodsSubscribeRepository. CartListenerMiddleware is given lambdas that always return
        // false for both its forgotten-list and recommendation-list toggles.
        return arrayOf(
            FavoriteClickMiddleware(
                favoritesRepository = favoritesRepository,
                adapter = favoriteClickMiddlewareAdapter
            ),
            FavoriteChangeListenerMiddleware(
                favoritesRepository = favoritesRepository,
                adapter = favoriteChangeListenerMiddlewareAdapter
            ),

            StartGoodsOperationMiddleware(
                cartRepository = cartRepository,
                lastGoodCountChecker = lastGoodCountChecker,
                shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderChecker,
                adapter = startGoodsOperationMiddlewareAdapter,
            ),
            CartListenerMiddleware(
                repository = cartRepository,
                cartCache = cartCache,
                adapter = cartListenerMiddlewareAdapter,
                stampsRepository = stampsRepository,
                goodsForgottenListToggle = { false },
                goodsRecommendationListToggle = { false },
            ),
            NotifyMiddleware(
                goodsSubscribeRepository = goodsSubscribeRepository,
                logger = logger,
                adapter = notifyMiddlewareAdapter
            ),
            ListenNotifyResultMiddleware(
                goodsSubscribeRepository = goodsSubscribeRepository,
                adapter = listenNotifyResultMiddlewareAdapter
            ),
        )
    }

    /**
     * Builds the first-page load, the next-page decision and the next-page load, with both loaders
     * using the same logger. NextPageEffect lets the next-page adapter use a specific effect
     * subtype.
     */
    fun <Effect, State, NextPageEffect: Effect>createPagesMiddlewares(
        logger: LentaLogger,
        getFirstPageGoodsMiddlewareAdapter: GetFirstPageGoodsMiddleware.Adapter<Effect, State>,
        decideGetNextPageGoodsMiddlewareAdapter: DecideGetNextPageGoodsMiddleware.Adapter<Effect, State>,
        getNextPageGoodsMiddlewareAdapter: GetNextPageGoodsMiddleware.Adapter<Effect, State, NextPageEffect>,
    ) : Array<(Flow<Effect>, Flow<State>) -> Flow<Effect>> {
        return arrayOf(
            GetFirstPageGoodsMiddleware(
                logger = logger,
                adapter = getFirstPageGoodsMiddlewareAdapter
            ),
            DecideGetNextPageGoodsMiddleware(
                adapter = decideGetNextPageGoodsMiddlewareAdapter
            ),
            GetNextPageGoodsMiddleware(
                logger = logger,
                adapter = getNextPageGoodsMiddlewareAdapter
            ),
        )
    }

    /**
     * ChipsDto is the caller's chip data type and ChipsRequest its request effect subtype. Both
     * are threaded through the selection adapter and the loading adapter, so the two middlewares
     * agree on types.
     */
    @Suppress("LongParameterList")
    fun <Effect, State, ChipsSelectedEffect: Effect, ChipsRequest: Effect, ChipsDto>createChipsMiddlewares(
        logger: LentaLogger,
        appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
        chipsSelectedMiddlewareAdapter: ChipsSelectedMiddleware.Adapter<Effect, State, ChipsSelectedEffect, ChipsDto>,
        getChipsMiddlewareAdapter: GetChipsMiddleware.Adapter<Effect, State, ChipsRequest, ChipsDto>,
    ) : Array<(Flow<Effect>, Flow<State>) -> Flow<Effect>> {
        // The selection middleware gets the applied-filters repository, while the chips loader
        // only gets the logger and its adapter.
        return arrayOf(
            ChipsSelectedMiddleware(
                appliedFiltersLocalRepository = appliedFiltersLocalRepository,
                adapter = chipsSelectedMiddlewareAdapter
            ),
            GetChipsMiddleware(
                logger = logger,
                adapter = getChipsMiddlewareAdapter
            ),
        )
    }

    /**
     * Only the applied-filters middleware gets a repository; the sort-type middleware works
     * through its adapter alone.
     */
    fun <Effect, State> createFiltersAndSortMiddleware(
        appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
        appliedFiltersMiddlewareAdapter: AppliedFiltersMiddleware.Adapter<Effect, State>,
        selectedSortTypeMiddlewareAdapter: SelectedSortTypeMiddleware.Adapter<Effect, State>
    ) : Array<(Flow<Effect>, Flow<State>) -> Flow<Effect>> {
        return arrayOf(
            AppliedFiltersMiddleware(
                repository = appliedFiltersLocalRepository,
                adapter = appliedFiltersMiddlewareAdapter,
            ),
            SelectedSortTypeMiddleware(
                adapter = selectedSortTypeMiddlewareAdapter
            )
        )
    }

    /**
     * Builds one RestartRequestOnErrorMiddleware from the common adapter and the chips adapter.
     * The chips adapter may be null and is passed on as it is. Unlike the other methods, the
     * returned array keeps the concrete middleware type instead of the function type.
     */
    fun <Effect, State, RequestOnRestartEffect: Effect> createRestartOnErrorMiddlewares(
        commonAdapter: RestartRequestOnErrorMiddleware.CommonAdapter<Effect, State, RequestOnRestartEffect>,
        adapter: RestartRequestOnErrorMiddleware.ChipsAdapter<Effect, State, RequestOnRestartEffect>?
    ): Array<RestartRequestOnErrorMiddleware<Effect, State, RequestOnRestartEffect>> {
        return arrayOf(
            RestartRequestOnErrorMiddleware(
                commonAdapter = commonAdapter,
                chipsAdapter = adapter,
            )
        )
    }
}
