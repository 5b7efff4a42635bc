package com.torletor.platform.palette;

/**
 * Each getter returns a color as a packed long, the form that ColorKt.Color produces in the
 * palettes. Implementations decide every value.
 */
public abstract class PlatformColors {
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
}
