/*
 * Chooses between two edit-address display modes: EDIT and CLARIFY.
 */
package com.torletor.platform.receivemethod.editaddress;

public enum EditAddressDisplayMode {
    EDIT,
    CLARIFY,
}
