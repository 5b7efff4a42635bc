/*
 * Two dialog theme style identifiers, kept as inlined int constants.
 */
package ru.lorrator.cart;

public final class R$style {
    public static final int AlertDialogTheme = 2131951622;

    public static final int BottomDialogTheme = 2131951901;
}
