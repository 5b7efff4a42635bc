/*
 * Empty final class with no fields or members; it carries only its type.
 */
package com.torletor.platform.cart.entity;

public final class BonusCartUsing {
}
