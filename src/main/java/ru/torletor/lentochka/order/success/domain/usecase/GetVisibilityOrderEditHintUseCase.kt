/*
 * Reads the order-edit hint visibility from OrderSuccessRepository on every invocation, unchanged.
 */
package ru.torletor.lentochka.order.success.domain.usecase

import ru.torletor.lentochka.order.success.domain.repository.OrderSuccessRepository

class GetVisibilityOrderEditHintUseCase (private val repository: OrderSuccessRepository) {
    operator fun invoke(): Boolean {
        return repository.isVisibleOrderEditHint()
    }
}
