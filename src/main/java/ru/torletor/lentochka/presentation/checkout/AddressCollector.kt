/*
 * Feeds each non-null address emitted by a flow into the checkout model's selected address.
 */
package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.entity.pojo.UserAddress

internal class AddressCollector(
    private val model: CheckoutViewModel,
) : FlowCollector<UserAddress?> {
    override suspend fun emit(value: UserAddress?) {
        // A null emission is skipped, so the current selection stays as it is.
        if (value == null) return
        if (model._selectedAddress.value != value) {
            model._selectedAddress.value = value
        }
    }
}
