/*
 * Dagger module that binds the cart data CartRepository to CartRepositoryImpl over BackendApi, and
 * pulls in CartUtilsModule's bindings.
 */
package ru.lorrator.cart.di

import dagger.Module
import dagger.Provides

import ru.lorrator.cart.data.CartRepository
import ru.lorrator.cart.data.CartRepositoryImpl
import ru.lorrator.network.backend.BackendApi

@Module(includes = [CartUtilsModule::class])
object CartModule {
    @Provides
    fun provideFaqRepository(api: BackendApi): CartRepository {
        return CartRepositoryImpl(api)
    }
}
