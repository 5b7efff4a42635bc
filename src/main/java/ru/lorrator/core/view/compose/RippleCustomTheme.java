/*
 * Supplies one shared Compose ripple theme. Ripples use the library default color for white
 * content and the default alpha for black content, both computed as for a light theme.
 */
package ru.lorrator.core.view.compose;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

public final class RippleCustomTheme implements RippleTheme {
    public static final RippleCustomTheme INSTANCE = new RippleCustomTheme();

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int i) {
        // The start and end group calls must stay paired around the computation so the composer's
        // group structure stays balanced.
        composer.startReplaceableGroup(-1468456978);
        long defaultRippleColor = RippleTheme.Companion_2.defaultRippleColor_5vOe2sY(Color.Companion.getWhite_0d7_KjU(), true);
        composer.endReplaceableGroup();
        return defaultRippleColor;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        composer.startReplaceableGroup(-50743778);
        RippleAlpha alpha = RippleTheme.Companion_2.defaultRippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true);
        composer.endReplaceableGroup();
        return alpha;
    }
}
