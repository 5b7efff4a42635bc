/*
 * Lists the edit-address actions: text-field changes as data classes carrying the new value, and
 * argument-free events as singleton objects.
 */
package com.torletor.platform.receivemethod.editaddress

sealed class EditAddressAction {
    /**
     * Nesting Changed under a sealed Comment lets one branch of a when cover every comment action.
     */
    sealed class Comment : EditAddressAction() {
        data class Changed(val comment: String) : Comment()
    }
    data class SetFlat(val flat: String) : EditAddressAction()
    data class SetEntrance(val entrance: String) : EditAddressAction()
    data class SetFloor(val floor: String) : EditAddressAction()
    data class SetIntercom(val intercom: String) : EditAddressAction()
    object SwitchPrivateHouseStatus : EditAddressAction()
    object Delete : EditAddressAction()
    object Save : EditAddressAction()
    object FlatFocused : EditAddressAction()
    object SnackbarShown : EditAddressAction()
}
