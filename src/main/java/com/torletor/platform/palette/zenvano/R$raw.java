/*
 * Lists four raw resource ids that the Zenvano palette passes into drawable slots of
 * PlatformDrawables: the two map pins and the building and edit status entries.
 */
package com.torletor.platform.palette.zenvano;

public final class R$raw {
    public static final int lp_core_palette_zenvano_building_status = 2131820548;
    public static final int lp_core_palette_zenvano_edit_status = 2131820549;
    public static final int lp_core_palette_zenvano_map_pin_down = 2131820550;
    public static final int lp_core_palette_zenvano_map_pin_up = 2131820551;
}
