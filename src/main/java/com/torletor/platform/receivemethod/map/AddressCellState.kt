/*
 * States of the address cell: loading, a prompt to specify the house, a resolved address, or
 * manual editing.
 */
package com.torletor.platform.receivemethod.map

sealed class AddressCellState {
    object Loading : AddressCellState()

    data class SpecifyHouse(
        val addressText: String
    ) : AddressCellState()

    data class Address(
        val addressText: String
    ) : AddressCellState()

    object ManualEdit : AddressCellState()
}
