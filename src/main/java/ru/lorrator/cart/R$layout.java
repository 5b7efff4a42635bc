/*
 * Integer layout resource identifiers. The inflate methods of the four binding classes each pass
 * one of these to LayoutInflater.inflate and then bind the result.
 */
package ru.lorrator.cart;

public final class R$layout {
    public static final int fragment_shopping_cart = 2131558572;

    public static final int item_good_cart_grid_tablet = 2131558601;

    public static final int item_good_cart_list = 2131558602;

    public static final int item_good_grid_tablet_empty = 2131558607;

    public static final int item_shopping_cart_goods = 2131558632;

    public static final int layout_carousel_goods = 2131558641;

    public static final int layout_cart_edit_order_info = 2131558642;

    public static final int layout_cart_notice = 2131558643;
}
