/*
 * Builds the single Zenvano PlatformPalette in a static initializer from one anonymous
 * PlatformColors, one PlatformStringResources and one PlatformDrawables, all kept in public static
 * finals. The class is initialized on first use, such as the first getZenvanoPalette call. From
 * then on every field and the getter hand out the same instances. Colors are fixed literals turned
 * into packed longs by Compose's ColorKt.Color, while strings and drawables arrive as resource ids
 * from this package's R classes.
 */
package com.torletor.platform.palette.zenvano;

import androidx.compose.ui.graphics.ColorKt;

import com.torletor.platform.palette.PlatformColors;
import com.torletor.platform.palette.PlatformDrawables;
import com.torletor.platform.palette.PlatformPalette;
import com.torletor.platform.palette.PlatformStringResources;

public final class ZenvanoPaletteKt {
    /**
     * The only PlatformColors created here, reachable both directly and through zenvanoPalette.
     */
    public static final PlatformColors lightColors;
    public static final PlatformStringResources zenvanoPlatformStringResources;
    public static final PlatformDrawables zenvanoPlatformDrawables;
    /**
     * Assigned as the last step of the static block and never replaced, so callers may keep the
     * reference.
     */
    public static final PlatformPalette zenvanoPalette;

    static {
        // The parts are built before zenvanoPalette, which takes them as arguments. Moving that
        // construction earlier would not compile, since these finals would not yet be assigned.
        // All slots share this one color set. Each value is computed once per instance, and the
        // getters only return it.
        lightColors = new PlatformColors() {
            // Several slots share a literal: mainPrimary and accentRating; mainSecondary,
            // buttonTextSecondary and accentSuccess; and backgroundSecondary and secondaryFieldBg.
            // Each slot still has its own field, so editing one literal leaves the others
            // unchanged.
            private final long mainPrimary = ColorKt.Color(4294952713L);
            private final long mainSecondary = ColorKt.Color(4279087435L);
            private final long mainDisable = ColorKt.Color(4292600808L);
            private final long textPrimary = ColorKt.Color(4278453511L);
            private final long textSecondary = ColorKt.Color(4287532943L);
            private final long buttonTextPrimary = ColorKt.Color(4278190080L);
            private final long buttonTextSecondary = ColorKt.Color(4279087435L);
            private final long backgroundPrimary = ColorKt.Color(4294967295L);
            private final long backgroundSecondary = ColorKt.Color(4294113018L);
            private final long backgroundTertiary = ColorKt.Color(4292008930L);
            private final long accentStatus = ColorKt.Color(4278351120L);
            private final long accentAttention = ColorKt.Color(4294921304L);
            private final long accentSuccess = ColorKt.Color(4279087435L);
            private final long accentRating = ColorKt.Color(4294952713L);
            private final long accentInfo = ColorKt.Color(4294931712L);
            private final long secondaryFieldBg = ColorKt.Color(4294113018L);
            private final long secondaryAttention = ColorKt.Color(4294963183L);
            private final long secondarySuccess = ColorKt.Color(4293261551L);
            private final long secondaryRating = ColorKt.Color(4294964441L);
            // Twenty fields in all, one for each abstract getter of PlatformColors.
            private final long secondaryInfo = ColorKt.Color(4294963169L);

            // Every override returns the field of the same name without calling ColorKt.Color
            // again, so reading a color costs a single field load.
            @Override
            public long getMainPrimary_0d7_KjU() {
                return this.mainPrimary;
            }

            @Override
            public long getMainSecondary_0d7_KjU() {
                return this.mainSecondary;
            }

            @Override
            public long getMainDisable_0d7_KjU() {
                return this.mainDisable;
            }

            @Override
            public long getTextPrimary_0d7_KjU() {
                return this.textPrimary;
            }

            @Override
            public long getTextSecondary_0d7_KjU() {
                return this.textSecondary;
            }

            @Override
            public long getButtonTextPrimary_0d7_KjU() {
                return this.buttonTextPrimary;
            }

            @Override
            public long getButtonTextSecondary_0d7_KjU() {
                return this.buttonTextSecondary;
            }

            @Override
            public long getBackgroundPrimary_0d7_KjU() {
                return this.backgroundPrimary;
            }

            @Override
            public long getBackgroundSecondary_0d7_KjU() {
                return this.backgroundSecondary;
            }

            @Override
            public long getBackgroundTertiary_0d7_KjU() {
                return this.backgroundTertiary;
            }

            @Override
            public long getAccentStatus_0d7_KjU() {
                return this.accentStatus;
            }

            @Override
            public long getAccentAttention_0d7_KjU() {
                return this.accentAttention;
            }

            @Override
            public long getAccentSuccess_0d7_KjU() {
                return this.accentSuccess;
            }

            @Override
            public long getAccentRating_0d7_KjU() {
                return this.accentRating;
            }

            @Override
            public long getAccentInfo_0d7_KjU() {
                return this.accentInfo;
            }

            @Override
            public long getSecondaryFieldBg_0d7_KjU() {
                return this.secondaryFieldBg;
            }

            @Override
            public long getSecondaryAttention_0d7_KjU() {
                return this.secondaryAttention;
            }

            @Override
            public long getSecondarySuccess_0d7_KjU() {
                return this.secondarySuccess;
            }

            @Override
            public long getSecondaryRating_0d7_KjU() {
                return this.secondaryRating;
            }

            @Override
            public long getSecondaryInfo_0d7_KjU() {
                // A new slot needs a field above and an override here. PlatformColors declares
                // each raw getter abstract, so this anonymous class would not compile with one
                // missing.
                return this.secondaryInfo;
            }
        };
        // Held in a local because the same id fills both the first and second constructor
        // positions, savingWith and savingWithCopy.
        int savingWith = R.string.lp_core_palette_zenvano_saving_with;
        // The arguments follow the constructor's order exactly. All are ints, so a swap still
        // compiles, and only the last one, catalog_find_in, ends up stored.
        zenvanoPlatformStringResources = new PlatformStringResources(
                savingWith,
                savingWith,
                R.string.lp_core_palette_zenvano_complete_saving_with,
                R.string.lp_core_palette_zenvano_title_goods_exclusive_offers,
                R.string.lp_core_palette_zenvano_tips_to_picker_subtitle,
                R.string.lp_core_palette_zenvano_tips_to_courier_subtitle,
                R.string.lp_core_palette_zenvano_rate_improvement_team_work,
                R.string.lp_core_palette_zenvano_loyalty_tutorial_table_hint,
                R.string.lp_core_palette_zenvano_catalog_find_in
        );
        // Passed once, as the first argument. Unlike the placeholder below, it is not reused.
        int fullscreenError = R.drawable.lp_core_palette_zenvano_fullscreen_error;
        // The not-found placeholder also serves as the empty and delivery-unavailable images
        int notFoundPlaceholder = R.drawable.lp_core_palette_zenvano_fulscreen_not_found_placeholder;
        // Takes twenty-eight positional ids in the constructor's order. The placeholder fills the
        // 2nd, 3rd and 8th positions, and the map pins and the building and edit status ids come
        // from R.raw. The stampsIcon position receives fishka_16.
        zenvanoPlatformDrawables = new PlatformDrawables(
                fullscreenError,
                notFoundPlaceholder,
                notFoundPlaceholder,
                R.drawable.lp_core_palette_zenvano_notification_empty,
                R.drawable.lp_core_palette_zenvano_basket_empty,
                R.drawable.lp_core_palette_zenvano_warning,
                R.drawable.lp_core_palette_zenvano_permission_warning,
                notFoundPlaceholder,
                R.drawable.lp_core_palette_zenvano_tab_home_active,
                R.drawable.lp_core_palette_zenvano_tab_home_not_active,
                R.drawable.lp_core_palette_zenvano_tab_search_active,
                R.drawable.lp_core_palette_zenvano_tab_search_not_active,
                R.drawable.lp_core_palette_zenvano_tab_cart_active,
                R.drawable.lp_core_palette_zenvano_tab_cart_not_active,
                R.drawable.lp_core_palette_zenvano_tab_profile_active,
                R.drawable.lp_core_palette_zenvano_tab_profile_not_active,
                R.drawable.lp_core_palette_zenvano_tab_card_active,
                R.drawable.lp_core_palette_zenvano_tab_card_not_active,
                R.raw.lp_core_palette_zenvano_map_pin_up,
                R.raw.lp_core_palette_zenvano_map_pin_down,
                R.drawable.lp_core_palette_zenvano_credit_card_32,
                R.drawable.lp_core_palette_zenvano_info_main_24,
                R.drawable.lp_core_palette_zenvano_fishka_16,
                R.drawable.lp_core_palette_zenvano_points,
                R.drawable.lp_core_palette_zenvano_promo_24,
                R.drawable.lp_core_palette_zenvano_order_status_on_the_way,
                R.raw.lp_core_palette_zenvano_building_status,
                R.raw.lp_core_palette_zenvano_edit_status
        );
        zenvanoPalette = new PlatformPalette(
                lightColors,
                lightColors,
                zenvanoPlatformStringResources,
                zenvanoPlatformDrawables
        );
    }

    /**
     * Returns the instance built once during class initialization, which the JVM finishes before
     * this call proceeds. An exception in the static block surfaces as an initialization error
     * rather than a null return.
     */
    public static final PlatformPalette getZenvanoPalette() {
        return zenvanoPalette;
    }
}
