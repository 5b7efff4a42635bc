/*
 * The two possible answers to the geo popup: allowed or not.
 */
package com.torletor.platform.receivemethod.geopopup;

public enum GeoPopupAnswer {
    ALLOWED,
    NOT_ALLOWED,
}
