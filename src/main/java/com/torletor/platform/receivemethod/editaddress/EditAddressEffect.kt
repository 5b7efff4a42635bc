/*
 * Declares the closed set of effects for the edit-address screen, grouped into comment, delete and
 * save flows plus standalone field edits. The nested Request and Error pairs let one flow report
 * its start and its failure separately.
 */
package com.torletor.platform.receivemethod.editaddress

internal sealed class EditAddressEffect {

    sealed class Comment : EditAddressEffect() {
        data class Changed(val comment: String) : Comment()
    }

    sealed class Delete : EditAddressEffect() {
        object Request : Delete()
        data class Error(val error: Throwable? = null) : Delete()
    }

    sealed class Save : EditAddressEffect() {
        object Request : Save()

        /**
         * Both fields have defaults, so an Error can flag a flat input problem with no throwable,
         * or carry a throwable with the flag left false.
         */
        data class Error(
            val hasFlatInputError: Boolean = false,
            val error: Throwable? = null
        ) : Save()

        data class AddAddressRequestHasBeenSent(val savedAddressesId: List<Int>) : Save()
    }

    object SnackbarShown : EditAddressEffect()
    object SwitchPrivateHouseStatus : EditAddressEffect()
    data class SetIntercom(val intercom: String) : EditAddressEffect()
    data class SetFlat(val flat: String) : EditAddressEffect()
    object FlatFocused : EditAddressEffect()
    data class SetFloor(val floor: String) : EditAddressEffect()
    data class SetEntrance(val entrance: String) : EditAddressEffect()
}
