/*
 * Holds the int id of the catalog's custom bottom sheet dialog theme.
 */
package com.torletor.platform.catalog;

public final class R$style {
    public static final int LpCatalogCustomBottomSheetDialogTheme = 2131951979;
}
