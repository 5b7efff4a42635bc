/*
 * Declares the color set a palette must supply. Twenty abstract getters return colors as raw
 * longs, and twenty final getters each pass one of those through ColorBox.box to produce a Compose
 * Color. Subclasses implement only the raw getters. The Color getters cannot be overridden, so
 * they always follow whatever the matching raw getter returns.
 */
package com.torletor.platform.palette;

import androidx.compose.ui.graphics.Color;

/**
 * Each getter returns a color as a packed long, the form that ColorKt.Color produces in the
 * palettes. Implementations decide every value. Kotlin code reads them as Color through the
 * non-abstract getters below.
 */
public abstract class PlatformColors {
    /**
     * Every read of a Color getter calls its raw counterpart again, so an implementation may
     * compute the value on demand or return a stored one.
     */
    public abstract long getMainPrimary_0d7_KjU();

    public abstract long getMainSecondary_0d7_KjU();

    public abstract long getMainDisable_0d7_KjU();

    public abstract long getTextPrimary_0d7_KjU();

    public abstract long getTextSecondary_0d7_KjU();

    public abstract long getButtonTextPrimary_0d7_KjU();

    public abstract long getButtonTextSecondary_0d7_KjU();

    public abstract long getBackgroundPrimary_0d7_KjU();

    public abstract long getBackgroundSecondary_0d7_KjU();

    public abstract long getBackgroundTertiary_0d7_KjU();

    /**
     * The accent and secondary groups share four names: attention, success, rating and info. Each
     * group also has one slot of its own, status for accent and field background for secondary, so
     * slots with matching names are still separate values.
     */
    public abstract long getAccentStatus_0d7_KjU();

    public abstract long getAccentAttention_0d7_KjU();

    public abstract long getAccentSuccess_0d7_KjU();

    public abstract long getAccentRating_0d7_KjU();

    public abstract long getAccentInfo_0d7_KjU();

    public abstract long getSecondaryFieldBg_0d7_KjU();

    public abstract long getSecondaryAttention_0d7_KjU();

    public abstract long getSecondarySuccess_0d7_KjU();

    public abstract long getSecondaryRating_0d7_KjU();

    public abstract long getSecondaryInfo_0d7_KjU();

    /**
     * Each Color getter hands exactly one raw getter's result to ColorBox.box and holds no copy of
     * its own, so a changed raw value shows on the next read.
     */
    public final Color getMainPrimary() {
        return ColorBox.box(getMainPrimary_0d7_KjU());
    }

    public final Color getMainSecondary() {
        return ColorBox.box(getMainSecondary_0d7_KjU());
    }

    public final Color getMainDisable() {
        return ColorBox.box(getMainDisable_0d7_KjU());
    }

    public final Color getTextPrimary() {
        return ColorBox.box(getTextPrimary_0d7_KjU());
    }

    public final Color getTextSecondary() {
        return ColorBox.box(getTextSecondary_0d7_KjU());
    }

    public final Color getButtonTextPrimary() {
        return ColorBox.box(getButtonTextPrimary_0d7_KjU());
    }

    public final Color getButtonTextSecondary() {
        return ColorBox.box(getButtonTextSecondary_0d7_KjU());
    }

    public final Color getBackgroundPrimary() {
        return ColorBox.box(getBackgroundPrimary_0d7_KjU());
    }

    public final Color getBackgroundSecondary() {
        return ColorBox.box(getBackgroundSecondary_0d7_KjU());
    }

    public final Color getBackgroundTertiary() {
        return ColorBox.box(getBackgroundTertiary_0d7_KjU());
    }

    public final Color getAccentStatus() {
        return ColorBox.box(getAccentStatus_0d7_KjU());
    }

    public final Color getAccentAttention() {
        return ColorBox.box(getAccentAttention_0d7_KjU());
    }

    public final Color getAccentSuccess() {
        return ColorBox.box(getAccentSuccess_0d7_KjU());
    }

    public final Color getAccentRating() {
        return ColorBox.box(getAccentRating_0d7_KjU());
    }

    public final Color getAccentInfo() {
        return ColorBox.box(getAccentInfo_0d7_KjU());
    }

    public final Color getSecondaryFieldBg() {
        return ColorBox.box(getSecondaryFieldBg_0d7_KjU());
    }

    public final Color getSecondaryAttention() {
        return ColorBox.box(getSecondaryAttention_0d7_KjU());
    }

    public final Color getSecondarySuccess() {
        return ColorBox.box(getSecondarySuccess_0d7_KjU());
    }

    public final Color getSecondaryRating() {
        return ColorBox.box(getSecondaryRating_0d7_KjU());
    }

    public final Color getSecondaryInfo() {
        // A new color needs both an abstract raw getter and a final boxed getter in this class.
        // Without the boxed getter it is reachable only as a raw long.
        return ColorBox.box(getSecondaryInfo_0d7_KjU());
    }
}
