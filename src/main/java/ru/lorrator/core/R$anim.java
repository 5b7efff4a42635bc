/*
 * IDs of five animation resources; as static final int constants, their values are copied into any
 * code that uses them.
 */
package ru.lorrator.core;

public final class R$anim {
    public static final int top_in = 2130772017;
    public static final int top_out = 2130772018;
    public static final int transform_bottom_to_top_in = 2130772019;
    public static final int transform_right_to_left_in = 2130772022;
    public static final int transform_right_to_left_out = 2130772023;
}
