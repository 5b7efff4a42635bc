/*
 * IDs of two attribute resources, usable wherever an attribute reference ID is expected.
 */
package ru.lorrator.core;

public final class R$attr {
    public static final int vpiCirclePageIndicatorStyle = 2130970008;
    public static final int vpiIconPageIndicatorStyle = 2130970009;
}
