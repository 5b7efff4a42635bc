/*
 * Status of the confirm-address flow: not started, or add-address request sent with saved address
 * ids.
 */
package com.torletor.platform.receivemethod.map

sealed class ConfirmAddressFlowStatus {

    object NotStarted : ConfirmAddressFlowStatus()

    data class AddAddressRequestHasBeenSent(
        val savedAddressesId: List<Int>
    ) : ConfirmAddressFlowStatus()
}
