/*
 * IDs of three plural resources; getQuantityString picks the right form from a count.
 */
package ru.lorrator.core;

public final class R$plurals {
    public static final int days_plurals = 2131755008;
    public static final int hours_plural = 2131755013;
    public static final int minutes_plural = 2131755016;
}
