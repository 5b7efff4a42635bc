/*
 * Sends an order edit through OrderRepository and turns the response into a UseCaseResult.
 * Analytics are logged only when the response carries an order.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.domain

import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository
import ru.torletor.lentochka.utils.toAnalyticsTitle
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.core.utils.getDeliveryDateTimeToTitle
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

class EditOrderInfoUsecase(
    private val orderRepository: OrderRepository,
    private val resources: ResourceAssistant,
    private val analytics: Analytics
) : UseCaseWithParam<EditOrderInfoParam, Order> {

    /**
     * Success needs both response.result and its order to be non-null. Otherwise the error text is
     * response.error.message, or the unknown-error string when that is also null. Analytics run
     * before Success is built, so an edit that returns no order logs nothing.
     */
    override suspend fun execute(param: EditOrderInfoParam): UseCaseResult<Order> {
        val response = orderRepository.editOrderInfo(param)
        return response.result?.order?.let {
            sendToAnalytics(param)
            UseCaseResult.Success(it)
        } ?: UseCaseResult.Error(response.error?.message ?: resources.string(R.string.unkwnown_error))
    }

    /**
     * Logs one event per non-null field, each tagged "edit_order". For example, a param with only
     * an id logs nothing, while one with a note and an address logs two events.
     */
    fun sendToAnalytics(param: EditOrderInfoParam) {
        param.buyerNote?.let {
            analytics.logAddCommentToOrder(it, "edit_order")
        }
        param.replacementAction?.let {
            analytics.logSubmitReplacementMethod("edit_order", it.toAnalyticsTitle())
        }
        param.deliveryInterval?.let {
            // Passes, in order, the interval type name, the formatted delivery date-time title,
            // the price as text and the source tag.
            analytics.logSubmitShippingTime(
                it.intervalType.name,
                it.getDeliveryDateTimeToTitle(),
                it.Price.toString(),
                "edit_order"
            )
        }
        param.address?.let {
            analytics.logConfirmAddressSuccess("edit_order")
        }
    }
}
