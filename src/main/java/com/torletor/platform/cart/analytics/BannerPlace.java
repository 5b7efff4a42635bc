/*
 * Three banner placements: top or bottom of the main page, or closable.
 */
package com.torletor.platform.cart.analytics;

public enum BannerPlace {
    MAIN_TOP,
    MAIN_BOTTOM,
    CLOSABLE
}
