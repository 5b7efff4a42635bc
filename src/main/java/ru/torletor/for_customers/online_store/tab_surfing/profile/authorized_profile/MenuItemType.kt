package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

/**
 * The rows of the authorized user's profile menu.
 */
enum class MenuItemType {
    GOODG_FOR_CHIPS,
    ADDRESSES,
    PAYMENT_METHODS,
    PAST_PURCHASE,
    HISTORY,
    FAVORITES,
    SUPPORT_CHAT,
    FAQ,
    MESSAGES,
    PARTNER_PROMOTIONS,
    ABOUT_APP,
    TEMPLATES,
    LOGOUT
}
