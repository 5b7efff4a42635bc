/*
 * A single plural resource identifier, kept as an inlined compile-time int constant.
 */
package ru.lorrator.cart;

public final class R$plurals {
    public static final int good_plural = 2131755012;
}
