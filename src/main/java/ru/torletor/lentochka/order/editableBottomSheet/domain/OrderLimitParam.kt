package ru.torletor.lentochka.order.editableBottomSheet.domain

import ru.lorrator.core.domain.UseCaseParam

/**
 * The order whose edit/cancel time limit [OrderEditableCancelLimitUseCase] checks.
 */
data class OrderLimitParam(val orderId: String) : UseCaseParam()
