/*
 * Holds the edit-address screen's raw inputs, busy flags and last request error; the mapper turns
 * it into a view state and compares its inputs against the selected address.
 */
package com.torletor.platform.receivemethod.editaddress

data class EditAddressState(
    val id: Int?,
    val flatInput: String,
    val isFlatInputError: Boolean,
    val entranceInput: String,
    val floorInput: String,
    val isPrivateHouse: Boolean,
    val isDeleting: Boolean,
    val isSaving: Boolean,
    val comment: String,
    val lastRequestError: Throwable?,
    val saveAddressFlowStatus: SaveAddressFlowStatus,
    val intercomInput: String?,
    val isEnableIntercom: Boolean,
)
