/*
 * Results fed back into the address screen's state handling: loading stages, navigation targets,
 * selecting an address, the user-address setting flow, and snackbar or deletion notices.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.platform.useraddress.data.UserAddress

sealed class MyAddressesEffect {

    sealed class LoadAddresses : MyAddressesEffect() {
        object Start : LoadAddresses()
        /**
         * Success is a data class, so two successes holding equal lists compare equal. Error is a
         * plain class and compares by identity.
         */
        data class Success(val userAddresses: List<UserAddress>) : LoadAddresses()
        class Error(val error: Throwable) : LoadAddresses()
    }

    sealed class Navigate : MyAddressesEffect() {
        /**
         * A data class, so equal ids give equal effects, while objects such as Finish are
         * singletons.
         */
        data class EditAddress(val addressId: Int) : Navigate()
        object ChooseAddressOnMap : Navigate()

        object Finish : Navigate()
        object BackToCheckout : Navigate()
        object Back : Navigate()
    }

    data class SelectAddress(val addressId: Int) : MyAddressesEffect()

    sealed class SetUserAddress : MyAddressesEffect() {
        object Start : SetUserAddress()
        class Error(val error: Throwable) : SetUserAddress()

        object Skip : SetUserAddress()
    }

    object SnackbarShown : MyAddressesEffect()

    object AddressHasBeenDeleted : MyAddressesEffect()
}
