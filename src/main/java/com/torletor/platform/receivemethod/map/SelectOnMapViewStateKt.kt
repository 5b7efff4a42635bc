/*
 * Turns an address lookup state into the address cell to show: loading while pending, the text
 * when usable, a house prompt when the house number is missing, else manual entry.
 */
@file:JvmName("SelectOnMapViewStateKt")

package com.torletor.platform.receivemethod.map

fun AddressState.toAddressCellState(): AddressCellState {
    return when (this) {
        is AddressState.Success -> {
            // Copied to a local so the isNullOrBlank contract can smart-cast it to non-null String
            // in later branches.
            val addressText = this.addressText
            when {
                addressText.isNullOrBlank() -> {
                    AddressCellState.ManualEdit
                }
                // Example: text "Main St" with a null houseNumber gives SpecifyHouse("Main St").
                this.address.houseNumber == null -> {
                    AddressCellState.SpecifyHouse(addressText)
                }
                else -> {
                    AddressCellState.Address(addressText)
                }
            }
        }
        AddressState.Init,
        AddressState.Loading -> {
            AddressCellState.Loading
        }
        AddressState.Error,
        AddressState.TooFar -> {
            AddressCellState.ManualEdit
        }
    }
}
