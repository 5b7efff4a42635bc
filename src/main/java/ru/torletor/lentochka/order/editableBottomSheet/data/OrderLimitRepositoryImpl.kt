/*
 * Fetches an order's update limits by passing the order id straight to the backend API and
 * returning its wrapped response unchanged, with no caching or mapping.
 */
package ru.torletor.lentochka.order.editableBottomSheet.data

import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

class OrderLimitRepositoryImpl(private val api: BackendApi) : OrderLimitRepository {

    override suspend fun getTimeLimitForOrder(orderId: String): LentaResponse<OrderUpdateLimits> {
        return api.orderUpdateGetLimit(orderId)
    }
}
