/*
 * Builds the OrderRepository for order details by wrapping the given BackendApi in
 * OrderRepositoryImpl, so callers never construct the implementation directly.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.di

import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository
import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepositoryImpl
import ru.lorrator.network.backend.BackendApi

object OrderDetailsModule {
    fun provideOrderRepository(api: BackendApi): OrderRepository {
        return OrderRepositoryImpl(api)
    }
}
