/*
 * Dimension resource IDs for edit text padding and size, circle indicator defaults, snackbar
 * padding, margins, text size and seekbar thumb size. The ID only names the entry; a call such as
 * getDimensionPixelSize converts it to pixels for the current screen density, so one ID yields
 * different pixel counts on different devices.
 */
package ru.lorrator.core;

public final class R$dimen {
    public static final int defaultZenvanoEditTextPaddingBottom = 2131165295;
    public static final int defaultZenvanoEditTextSize = 2131165296;
    public static final int default_circle_indicator_gap_width = 2131165297;
    public static final int default_circle_indicator_radius = 2131165298;
    public static final int default_circle_indicator_stroke_width = 2131165299;
    /**
     * One vertical padding for the normal snackbar and one named for two lines, so the caller
     * chooses by line count.
     */
    public static final int design_snackbar_padding_vertical = 2131165345;
    public static final int design_snackbar_padding_vertical_2lines = 2131165346;
    public static final int main_page_good_list_tablet_margin = 2131165680;
    public static final int padding_left_right_12dp = 2131165941;
    public static final int price_text_size_catalog = 2131165946;
    public static final int seekbar_thumb_height = 2131165953;
    public static final int seekbar_thumb_width = 2131165954;
}
