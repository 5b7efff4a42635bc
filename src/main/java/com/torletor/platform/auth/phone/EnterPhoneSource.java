/*
 * Fixed set of fourteen source values for phone entry, named after places in the app such as map,
 * checkout and favorites.
 */
package com.torletor.platform.auth.phone;

public enum EnterPhoneSource {
    MAP,
    PROFILE,
    CHAT_POPUP,
    CHECKOUT,
    PREVIOUS_ORDERS,
    ORDER_HISTORY,
    FAVORITES,
    ADD_FAVORITE,
    REVIEW_REACTION,
    SUBSCRIBE,
    NOTIFICATIONS_LIST,
    MAIN_PAGE,
    VIDEO_REVIEWS,
    MY_CHOICE
}
