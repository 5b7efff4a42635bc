/*
 * Sends order edits to the backend. editOrderInfo turns the domain parameter into a request body
 * with map, passes it to BackendApi.editOrderInfo and returns that response unchanged.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.repository

import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoParam
import ru.lorrator.entity.pojo.EditOrderResponseBody
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.network.backend.dto.EditAddress
import ru.lorrator.network.backend.dto.EditOrderInfoParams

class OrderRepositoryImpl(
    val api: BackendApi
) : OrderRepository {

    override suspend fun editOrderInfo(param: EditOrderInfoParam): LentaResponse<EditOrderResponseBody> =
        api.editOrderInfo(map(param))


    /**
     * orderId and buyerNote are copied as they are; delivery interval, replacement action and
     * address are nullable and stay null in the request when the parameter leaves them out.
     */
    fun map(param: EditOrderInfoParam): EditOrderInfoParams =
        EditOrderInfoParams(
            orderId = param.id,
            buyerNote = param.buyerNote,
            deliveryIntervalId = param.deliveryInterval?.Id,
            replacementActionId = param.replacementAction?.id,
            address = param.address?.let {
                // The address's IsVacationHome value is copied into isPrivateHouse.
                EditAddress(
                    information = it.Information,
                    flatNumber = it.FlatNumber,
                    flatFloor = it.FlatFloor,
                    entranceNumber = it.EntranceNumber,
                    isPrivateHouse = it.IsVacationHome
                )
            }
        )
}
