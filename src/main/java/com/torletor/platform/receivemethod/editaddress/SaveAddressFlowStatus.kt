/*
 * Marks address saving as either not started or add request sent, the latter carrying integer ids.
 */
package com.torletor.platform.receivemethod.editaddress

sealed class SaveAddressFlowStatus {
    object NotStarted : SaveAddressFlowStatus()
    data class AddAddressRequestHasBeenSent(
        val savedAddressesId: List<Int>
    ) : SaveAddressFlowStatus()
}
