/*
 * Names card and order parameter fields, plus an UNKNOWN constant.
 */
package ru.prirario.mobile.payment.sdk.core.model;

public enum ParamField {
    UNKNOWN,
    PAN,
    CVC,
    EXPIRY,
    CARDHOLDER,
    BINDING_ID,
    MD_ORDER,
    PUB_KEY
}
