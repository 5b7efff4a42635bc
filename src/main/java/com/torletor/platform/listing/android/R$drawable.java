/*
 * Integer resource identifiers for four drawable icons, which other code refers to by constant
 * name.
 */
package com.torletor.platform.listing.android;

public final class R$drawable {
    public static final int lp_core_uikit_ic_filters_24 = 2131231458;
    public static final int lp_core_uikit_ic_scan_24 = 2131231532;
    public static final int lp_core_uikit_ic_search_24 = 2131231538;
    public static final int lp_core_uikit_ic_sorting_24 = 2131231545;
}
