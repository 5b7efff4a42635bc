/*
 * User intents from the address screen: select an address by id, open editing or choosing on the
 * map, confirm the user address, acknowledge a snackbar, or reload.
 */
package com.torletor.platform.receivemethod.myaddresses

sealed class MyAddressesAction {

    class SelectAddress(val selectedAddressId: Int) : MyAddressesAction()

    sealed class Navigate : MyAddressesAction() {
        class EditAddress(val addressId: Int) : Navigate()
        object ChooseAddressOnMap : Navigate()
    }

    object SetUserAddress : MyAddressesAction()

    object SnackbarShown : MyAddressesAction()

    object Reload : MyAddressesAction()
}
