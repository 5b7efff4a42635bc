/*
 * Assembles the cart layer. One shared CartCache backs the stamps repository, and one replaying
 * flow carries GoodsOperationResult events. CartRepositoryImpl receives the use cases, both result
 * flows, the stamps repository, dispatchers, a scope, the cart mode and concrete analytics. The
 * cache, event flow, stamps repository and cart repository are singletons, so every consumer sees
 * one cart state. The CartItemAnalytics binding is rebuilt per injection.
 */
package ru.torletor.di.modules

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.torletor.cart.analytics.CartItemAnalyticsImpl
import ru.torletor.cart.cache.CartCacheImpl
import ru.torletor.cart.repository.CartRepositoryImpl
import ru.torletor.cart.repository.StampsRepositoryImpl
import ru.lorrator.cart.domain.CartItemDeleteUseCase
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList

@Module
class CartModule {

    /**
     * This is unscoped, so each CartItemAnalytics injection gets a new wrapper around Analytics.
     */
    @Provides
    fun provideCartItemAnalytics(
        analytics: Analytics
    ): CartItemAnalytics = CartItemAnalyticsImpl(
        analytics
    )

    /**
     * This is a singleton, so the stamps repository and every other CartCache consumer read and
     * write the same cache.
     */
    @Singleton
    @Provides
    fun provideGoodsCartCache(): CartCache {
        return CartCacheImpl()
    }

    @Singleton
    @Provides
    fun provideCartFlow(): MutableSharedFlow<GoodsOperationResult> {
        // Late collectors receive up to the last 100 results. After 150 emissions, a new collector
        // starts at the 51st. The flow is a singleton, so all producers and collectors share it.
        return MutableSharedFlow(replay = 100)
    }

    /**
     * deleteFlow is qualified, so it comes from its own binding, not from modifyFlow's.
     * cartItemAnalytics asks for the concrete CartItemAnalyticsImpl, so
     * provideCartItemAnalytics is not the source of that argument.
     */
    @Singleton
    @Provides
    fun provideCartRepository(
        cartItemModifyUseCase: CartItemModifyUseCase,
        cartItemDeleteUseCase: CartItemDeleteUseCase,
        cartFlow: MutableSharedFlow<GoodsOperationResult>,
        stampsRepository: StampsRepository,
        dispatchers: AppDispatchers,
        scope: CoroutineScope,
        cartModeRepository: CartModeRepository,
        modifyFlow: MutableSharedFlow<UseCaseResult<CartList>>,
        @Named("deleteFlow") deleteFlow: MutableSharedFlow<UseCaseResult<CartList>>,
        cartItemAnalytics: CartItemAnalyticsImpl
    ): CartRepository {
        // Arguments pass straight through in constructor order. Reordering parameters here without
        // matching CartRepositoryImpl would mix up the two same-typed result flows.
        return CartRepositoryImpl(
            cartItemModifyUseCase,
            cartItemDeleteUseCase,
            cartFlow,
            stampsRepository,
            dispatchers,
            scope,
            cartModeRepository,
            modifyFlow,
            deleteFlow,
            cartItemAnalytics
        )
    }

    /**
     * This is a singleton, so exactly one StampsRepositoryImpl wraps the shared CartCache. JvmName
     * sets the JVM method name explicitly for this internal provider.
     */
    @Singleton
    @Provides
    @JvmName("provideStampsRepository\$app_release")
    internal fun provideStampsRepository(cartCache: CartCache): StampsRepository = StampsRepositoryImpl(cartCache)
}
