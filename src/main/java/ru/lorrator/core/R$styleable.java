/*
 * Attribute tables that custom views read when they are built from XML. Each int[] lists attribute
 * IDs and is passed to obtainStyledAttributes; the TypedArray it returns is indexed by position in
 * that same array, and the Table_name constants give those positions. Each array is in ascending
 * ID order, so the android framework attributes, whose IDs are smallest, come first. Editing an
 * array without renumbering its constants would make readers fetch the wrong attribute. Some
 * positions have no named constant, and code can read those only by a raw index.
 */
package ru.lorrator.core;

public final class R$styleable {
    /**
     * 11 entries. CirclePageIndicator_snap is 8, so getBoolean(8, fallback) on the TypedArray
     * reads the ninth element, 2130969721. Position 7 has no constant.
     */
    public static final int[] CirclePageIndicator = {16842948, 16842964, 2130968762, 2130969089, 2130969169, 2130969564, 2130969609, 2130969610, 2130969721, 2130969750, 2130969751};
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    /**
     * Positions 0 and 1 belong to the two framework attributes, orientation and background, which
     * lead because their IDs are smallest.
     */
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_gap_width = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 8;
    public static final int CirclePageIndicator_strokeColor = 9;
    public static final int CirclePageIndicator_strokeWidth = 10;
    /**
     * 21 entries, with constants for positions 0 to 20 except 13. For example, min_value is 12 and
     * reads element 2130969493, while max_value is 10 and reads 2130969482.
     */
    public static final int[] CrystalRangeSeekbar = {2130968673, 2130968676, 2130968954, 2130969091, 2130969166, 2130969361, 2130969362, 2130969363, 2130969364, 2130969481, 2130969482, 2130969492, 2130969493, 2130969593, 2130969629, 2130969630, 2130969631, 2130969632, 2130969655, 2130969749, 2130969883};
    public static final int CrystalRangeSeekbar_bar_color = 0;
    public static final int CrystalRangeSeekbar_bar_highlight_color = 1;
    public static final int CrystalRangeSeekbar_data_type = 2;
    public static final int CrystalRangeSeekbar_fix_gap = 3;
    public static final int CrystalRangeSeekbar_gap = 4;
    public static final int CrystalRangeSeekbar_left_thumb_color = 5;
    public static final int CrystalRangeSeekbar_left_thumb_color_pressed = 6;
    public static final int CrystalRangeSeekbar_left_thumb_image = 7;
    public static final int CrystalRangeSeekbar_left_thumb_image_pressed = 8;
    public static final int CrystalRangeSeekbar_max_start_value = 9;
    public static final int CrystalRangeSeekbar_max_value = 10;
    public static final int CrystalRangeSeekbar_min_start_value = 11;
    public static final int CrystalRangeSeekbar_min_value = 12;
    public static final int CrystalRangeSeekbar_right_thumb_color = 14;
    public static final int CrystalRangeSeekbar_right_thumb_color_pressed = 15;
    public static final int CrystalRangeSeekbar_right_thumb_image = 16;
    public static final int CrystalRangeSeekbar_right_thumb_image_pressed = 17;
    public static final int CrystalRangeSeekbar_seekbar_corner_radius = 18;
    public static final int CrystalRangeSeekbar_steps = 19;
    public static final int CrystalRangeSeekbar_thumb_diameter = 20;
    /**
     * Five entries, each named by a constant from 0 to 4, so every attribute in this table can be
     * read by name.
     */
    public static final int[] ExpandableLayout = {2130969049, 2130969050, 2130969051, 2130969052, 2130969053};
    public static final int ExpandableLayout_exl_collapseHeight = 0;
    public static final int ExpandableLayout_exl_collapsePadding = 1;
    public static final int ExpandableLayout_exl_collapseTargetId = 2;
    public static final int ExpandableLayout_exl_duration = 3;
    public static final int ExpandableLayout_exl_expanded = 4;
    /**
     * Nine entries, but only positions 0, 1 and 8 are named; maxCollapsedLines is 8 and reads the
     * last element, 2130969474.
     */
    public static final int[] ExpandableTextView = {2130968633, 2130968634, 2130968827, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969474};
    public static final int ExpandableTextView_animAlphaStart = 0;
    public static final int ExpandableTextView_animDuration = 1;
    public static final int ExpandableTextView_maxCollapsedLines = 8;
    /**
     * 28 entries with consecutive IDs; 19 positions have constants, and positions 0, 2, 6, 7, 12,
     * 19, 21, 23 and 27 have none.
     */
    public static final int[] FloatingSearchView = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129};
    public static final int FloatingSearchView_floatingSearch_backgroundColor = 1;
    public static final int FloatingSearchView_floatingSearch_close_search_on_keyboard_dismiss = 3;
    public static final int FloatingSearchView_floatingSearch_dimBackground = 4;
    public static final int FloatingSearchView_floatingSearch_dismissOnOutsideTouch = 5;
    public static final int FloatingSearchView_floatingSearch_hintTextColor = 8;
    public static final int FloatingSearchView_floatingSearch_leftActionColor = 9;
    public static final int FloatingSearchView_floatingSearch_leftActionMode = 10;
    public static final int FloatingSearchView_floatingSearch_menu = 11;
    public static final int FloatingSearchView_floatingSearch_searchBarMarginLeft = 13;
    public static final int FloatingSearchView_floatingSearch_searchBarMarginRight = 14;
    public static final int FloatingSearchView_floatingSearch_searchBarMarginTop = 15;
    public static final int FloatingSearchView_floatingSearch_searchBarWidth = 16;
    public static final int FloatingSearchView_floatingSearch_searchHint = 17;
    public static final int FloatingSearchView_floatingSearch_searchSuggestionTextSize = 18;
    public static final int FloatingSearchView_floatingSearch_showMoveSuggestionUp = 20;
    public static final int FloatingSearchView_floatingSearch_showSearchKey = 22;
    public static final int FloatingSearchView_floatingSearch_suggestionRightIconColor = 24;
    public static final int FloatingSearchView_floatingSearch_suggestionsListAnimDuration = 25;
    public static final int FloatingSearchView_floatingSearch_viewTextColor = 26;
    /**
     * Four framework attributes. Positions follow ID order, not name order, so textSize is 0, hint
     * 1, maxLength 2 and imeOptions 3.
     */
    public static final int[] MaterialEditText = {16842901, 16843088, 16843104, 16843364};
    public static final int MaterialEditText_android_hint = 1;
    /**
     * The same attribute can sit at different positions in different tables: imeOptions is 3 here
     * and 4 in ZenvanoEditText, so each constant may index only the TypedArray built from its own
     * array.
     */
    public static final int MaterialEditText_android_imeOptions = 3;
    public static final int MaterialEditText_android_maxLength = 2;
    public static final int MaterialEditText_android_textSize = 0;
    /**
     * Eight entries; positions 0 to 6 are named and position 7 is not.
     */
    public static final int[] RatingView = {2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969231, 2130969480, 2130969612};
    public static final int RatingView_drawable_empty = 0;
    public static final int RatingView_drawable_filled = 1;
    public static final int RatingView_drawable_half = 2;
    public static final int RatingView_drawable_margin = 3;
    public static final int RatingView_drawable_size = 4;
    public static final int RatingView_is_indicator = 5;
    public static final int RatingView_max_count = 6;
    /**
     * Six entries, all named; the framework scaleType attribute takes position 0 because its ID,
     * 16843037, is the smallest.
     */
    public static final int[] RoundedImageView = {16843037, 2130968695, 2130968696, 2130968919, 2130969531, 2130969553};
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 1;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 3;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
    /**
     * Eight entries, but only positions 0, 6 and 7 have constants; elevation is 6 and reads
     * 2130969014.
     */
    public static final int[] SnackbarLayout = {16843039, 2130968612, 2130968637, 2130968661, 2130968664, 2130968665, 2130969014, 2130969471};
    public static final int SnackbarLayout_android_maxWidth = 0;
    public static final int SnackbarLayout_elevation = 6;
    public static final int SnackbarLayout_maxActionInlineWidth = 7;
    /**
     * 16 entries. The five android_ attributes take positions 0 to 4 in ID order, and the et_
     * attributes follow from 5; position 7 has no constant.
     */
    public static final int[] ZenvanoEditText = {16842927, 16843104, 16843115, 16843296, 16843364, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048};
    public static final int ZenvanoEditText_android_editable = 2;
    public static final int ZenvanoEditText_android_gravity = 0;
    public static final int ZenvanoEditText_android_imeOptions = 4;
    public static final int ZenvanoEditText_android_inputType = 3;
    public static final int ZenvanoEditText_android_maxLength = 1;
    public static final int ZenvanoEditText_et_hint = 5;
    public static final int ZenvanoEditText_et_lines = 6;
    public static final int ZenvanoEditText_et_paddingBottom = 8;
    public static final int ZenvanoEditText_et_showArrowDown = 9;
    public static final int ZenvanoEditText_et_showLine = 10;
    public static final int ZenvanoEditText_et_showTitleIfFilled = 11;
    public static final int ZenvanoEditText_et_textColor = 12;
    public static final int ZenvanoEditText_et_textHintColor = 13;
    public static final int ZenvanoEditText_et_textSize = 14;
    public static final int ZenvanoEditText_et_title = 15;
    /**
     * A table of one entry; ob_title is 0 and reads its only attribute.
     */
    public static final int[] ZenvanoOrderButtonPanel = {2130969544};
    public static final int ZenvanoOrderButtonPanel_ob_title = 0;
    /**
     * Five entries, all named from 0 to 4 in ID order.
     */
    public static final int[] ZenvanoSpinner = {2130969182, 2130969189, 2130969694, 2130969848, 2130969894};
    public static final int ZenvanoSpinner_hideArrowDown = 0;
    public static final int ZenvanoSpinner_hint = 1;
    public static final int ZenvanoSpinner_showExclamationPoint = 2;
    public static final int ZenvanoSpinner_textColor = 3;
    public static final int ZenvanoSpinner_title = 4;
}
