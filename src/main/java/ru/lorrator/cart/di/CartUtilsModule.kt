/*
 * Dagger bindings for the cart helpers. It provides two MutableSharedFlow channels of cart
 * results, told apart only by the "deleteFlow" qualifier, and a flow of OnbordingContenState. It
 * also builds a CartUtils from context, storage, a coroutine scope and a CartRepository Provider,
 * and the same CartUtils object then serves as the ICartUtils binding.
 */
package ru.lorrator.cart.di

import android.content.Context

import com.torletor.platform.cart.CartRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.lorrator.cart.CartUtils
import ru.lorrator.cart.presentation.OnbordingContenState
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.storage.NetworkStorageApi

@Module
object CartUtilsModule {

    @Provides
    fun provideModifyFlow() = MutableSharedFlow<UseCaseResult<CartList>>()

    @Provides
    @Named("deleteFlow")
    fun provideDeleteFlow() = MutableSharedFlow<UseCaseResult<CartList>>()

    @Provides
    @JvmName("cartUtilsImpl\$cart_release")
    internal fun cartUtilsImpl(
        context: Context, networkStorageApi: NetworkStorageApi,
        cartRepositoryProvider: Provider<CartRepository>,
        scope: CoroutineScope
    ): CartUtils {
        return CartUtils(context, networkStorageApi, cartRepositoryProvider, scope)
    }

    @Provides
    fun providePaymentOnboardingFlow() = MutableSharedFlow<OnbordingContenState>()

    @Provides
    @JvmName("cartUtils\$cart_release")
    internal fun cartUtils(cartUtils: CartUtils): ICartUtils {
        return cartUtils
    }
}
