/*
 * Holds named int constants for the text strings the catalog screens use, such as button labels,
 * scan messages, search history titles and sort option names. Code passes these ints, not the
 * names, when it loads the text.
 */
package com.torletor.platform.catalog;

public final class R$string {
    public static final int lp_catalog_all = 2131886722;
    public static final int lp_catalog_all_products_of_the_category = 2131886723;
    public static final int lp_catalog_clear = 2131886724;
    public static final int lp_catalog_done = 2131886725;
    public static final int lp_catalog_range_description = 2131886727;
    /**
     * The scan strings cover an already scanned item, a camera error with its title, subtitle and
     * settings action, a goods-not-found error and a hint.
     */
    public static final int lp_catalog_scan_already_scanned = 2131886729;
    public static final int lp_catalog_scan_camera_error_open_settings = 2131886730;
    public static final int lp_catalog_scan_camera_error_subtitle = 2131886731;
    public static final int lp_catalog_scan_camera_error_title = 2131886732;
    public static final int lp_catalog_scan_good_not_found_error = 2131886733;
    public static final int lp_catalog_scan_hint = 2131886734;
    public static final int lp_catalog_search = 2131886735;
    public static final int lp_catalog_search_favorite_title = 2131886736;
    public static final int lp_catalog_search_history_header = 2131886737;
    public static final int lp_catalog_search_history_title = 2131886738;
    public static final int lp_catalog_show = 2131886739;
    public static final int lp_catalog_sort = 2131886741;
    /**
     * These five sort_ strings name the sort choices, while lp_catalog_sort above is the sort
     * label itself.
     */
    public static final int lp_catalog_sort_alphabet = 2131886742;
    public static final int lp_catalog_sort_discount_first = 2131886743;
    public static final int lp_catalog_sort_highest_first = 2131886744;
    public static final int lp_catalog_sort_lowest_first = 2131886745;
    public static final int lp_catalog_sort_popular = 2131886746;
    /**
     * The strings from here down carry lp_core prefixes for cart, goods and listing, yet they are
     * declared here so catalog code can reach them through this class.
     */
    public static final int lp_core_cart_android_successfully_subscribed = 2131886750;
    public static final int lp_core_cart_android_successfully_unsubscribed = 2131886751;
    public static final int lp_core_goods_android_not_enough_stamps = 2131886767;
    public static final int lp_core_listing_android_filters = 2131886777;
    public static final int lp_core_listing_android_update = 2131886782;
}
