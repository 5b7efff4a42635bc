/*
 * Lists the Zenvano palette's drawable resource ids as constants, which ZenvanoPaletteKt passes
 * into PlatformDrawables.
 */
package com.torletor.platform.palette.zenvano;

public final class R$drawable {
    /**
     * The values run consecutively with no gap, one per name, in alphabetical order of the names.
     */
    public static final int lp_core_palette_zenvano_basket_empty = 2131231392;
    public static final int lp_core_palette_zenvano_credit_card_32 = 2131231393;
    /**
     * Used for the stampsIcon slot of the palette's drawables.
     */
    public static final int lp_core_palette_zenvano_fishka_16 = 2131231394;
    public static final int lp_core_palette_zenvano_fullscreen_error = 2131231395;
    /**
     * The name is spelled "fulscreen" and must be referenced exactly that way. The palette passes
     * this single id into three constructor positions.
     */
    public static final int lp_core_palette_zenvano_fulscreen_not_found_placeholder = 2131231396;
    public static final int lp_core_palette_zenvano_info_main_24 = 2131231397;
    public static final int lp_core_palette_zenvano_notification_empty = 2131231398;
    public static final int lp_core_palette_zenvano_order_status_on_the_way = 2131231399;
    /**
     * Fills the cameraPermissionWarning slot.
     */
    public static final int lp_core_palette_zenvano_permission_warning = 2131231400;
    public static final int lp_core_palette_zenvano_points = 2131231401;
    public static final int lp_core_palette_zenvano_promo_24 = 2131231402;
    /**
     * The ten tab ids form active and not-active pairs for five tabs, and the palette passes each
     * pair with the active id first.
     */
    public static final int lp_core_palette_zenvano_tab_card_active = 2131231403;
    public static final int lp_core_palette_zenvano_tab_card_not_active = 2131231404;
    public static final int lp_core_palette_zenvano_tab_cart_active = 2131231405;
    public static final int lp_core_palette_zenvano_tab_cart_not_active = 2131231406;
    public static final int lp_core_palette_zenvano_tab_home_active = 2131231407;
    public static final int lp_core_palette_zenvano_tab_home_not_active = 2131231408;
    public static final int lp_core_palette_zenvano_tab_profile_active = 2131231409;
    public static final int lp_core_palette_zenvano_tab_profile_not_active = 2131231410;
    public static final int lp_core_palette_zenvano_tab_search_active = 2131231411;
    public static final int lp_core_palette_zenvano_tab_search_not_active = 2131231412;
    public static final int lp_core_palette_zenvano_warning = 2131231413;
}
