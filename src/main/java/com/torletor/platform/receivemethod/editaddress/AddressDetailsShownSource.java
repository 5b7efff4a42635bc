/*
 * Names the five places from which address details get shown.
 */
package com.torletor.platform.receivemethod.editaddress;

public enum AddressDetailsShownSource {
    MAP,
    CHECKOUT,
    ADDRESSES_LIST,
    CART,
    ORDER_DETAILS,
}
