/*
 * Lists the Zenvano string resource ids passed into PlatformStringResources. There is no separate
 * id for the copy variant, so the palette supplies saving_with for both.
 */
package com.torletor.platform.palette.zenvano;

public final class R$string {
    /**
     * The only id here that PlatformStringResources stores and exposes.
     */
    public static final int lp_core_palette_zenvano_catalog_find_in = 2131886793;
    public static final int lp_core_palette_zenvano_complete_saving_with = 2131886794;
    public static final int lp_core_palette_zenvano_loyalty_tutorial_table_hint = 2131886795;
    public static final int lp_core_palette_zenvano_rate_improvement_team_work = 2131886796;
    public static final int lp_core_palette_zenvano_saving_with = 2131886798;
    public static final int lp_core_palette_zenvano_tips_to_courier_subtitle = 2131886799;
    public static final int lp_core_palette_zenvano_tips_to_picker_subtitle = 2131886800;
    public static final int lp_core_palette_zenvano_title_goods_exclusive_offers = 2131886801;
}
