package com.torletor.platform.receivemethod.map

/**
 * Where the select-on-map screen was opened from, given to SelectOnMapComponent.Factory.create.
 */
enum class SelectOnMapShownSource {
    FIRST_LAUNCH,
    MAIN_PAGE,
    CHECKOUT,
    PROFILE,
}
