/*
 * Factory that builds the promocode repository from a backend API and cart utilities, creating a
 * new repository instance on each call.
 */
package ru.lorrator.cart.promocode.di

import ru.lorrator.cart.promocode.data.PromocodeRepository
import ru.lorrator.cart.promocode.data.PromocodeRepositoryImpl
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.network.backend.BackendApi

object PromocodeModule {

    fun providePromocodeRepository(api: BackendApi, cartUtils: ICartUtils): PromocodeRepository {
        return PromocodeRepositoryImpl(api, cartUtils)
    }
}
