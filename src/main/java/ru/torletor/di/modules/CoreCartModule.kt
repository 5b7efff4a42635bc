/*
 * Builds the two cart middleware checkers from cart state bound in other modules. Each checker
 * takes a source of cart contents and the CartModeRepository. Both are unscoped, so every
 * injection creates a fresh checker over the shared dependencies.
 */
package ru.torletor.di.modules

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import dagger.Module
import dagger.Provides

@Module
class CoreCartModule {

    /**
     * The return type is inferred from the constructor call. The CartCache here is the singleton
     * from CartModule, so each new checker reads the same cache.
     */
    @Provides
    @JvmName("provideLastGoodCountChecker\$app_release")
    internal fun provideLastGoodCountChecker(
        cartCache: CartCache,
        cartModeRepository: CartModeRepository
    ) = LastGoodCountChecker(cartCache, cartModeRepository)

    /**
     * OnesAddedToCartRepository and CartModeRepository must be bound elsewhere in the component
     * for this to resolve.
     */
    @Provides
    @JvmName("provideShouldShowGoodsToOrderChecker\$app_release")
    internal fun provideShouldShowGoodsToOrderChecker(
        onesAddedToCartRepository: OnesAddedToCartRepository,
        cartModeRepository: CartModeRepository
    ) = ShouldShowGoodsToOrderChecker(onesAddedToCartRepository, cartModeRepository)
}
