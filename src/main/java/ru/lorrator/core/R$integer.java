/*
 * ID of one integer resource, the default orientation for the circle indicator.
 */
package ru.lorrator.core;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131427340;
}
