/*
 * IDs of three boolean resources; the value each one resolves to is read at runtime, so it can
 * differ by device configuration.
 */
package ru.lorrator.core;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131034117;
    public static final int default_circle_indicator_snap = 2131034118;
    public static final int isTablet = 2131034120;
}
