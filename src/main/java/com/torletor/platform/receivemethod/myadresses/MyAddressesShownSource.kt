package com.torletor.platform.receivemethod.myadresses

/**
 * Where the my-addresses list was opened from; it picks the navigation after an address is set.
 */
enum class MyAddressesShownSource {
    MAIN_PAGE,
    CHECKOUT,
    PROFILE,
}
