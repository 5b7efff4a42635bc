/*
 * Carries the id of the order to edit and optional new values for its note, delivery interval,
 * replacement action and address; EditOrderInfoUsecase sends one analytics event per non-null
 * field.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.domain

import ru.lorrator.core.domain.UseCaseParam
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.entity.pojo.UserAddress

data class EditOrderInfoParam(
    val id: String,
    val buyerNote: String? = null,
    val deliveryInterval: DeliveryInterval? = null,
    val replacementAction: ReplacementAction? = null,
    val address: UserAddress? = null,
) : UseCaseParam()
