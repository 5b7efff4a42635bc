/*
 * ID of one style resource, applied wherever a style ID is accepted.
 */
package ru.lorrator.core;

public final class R$style {
    public static final int PopUpAnimation = 2131952024;
}
