/*
 * Writes the order-edit hint visibility through OrderSuccessRepository, passing the given flag on
 * unchanged.
 */
package ru.torletor.lentochka.order.success.domain.usecase

import ru.torletor.lentochka.order.success.domain.repository.OrderSuccessRepository

class SetVisibilityOrderEditHintUseCase (private val repository: OrderSuccessRepository) {
    operator fun invoke(visibility: Boolean) {
        repository.setVisibilityOrderEditHint(visibility)
    }
}
