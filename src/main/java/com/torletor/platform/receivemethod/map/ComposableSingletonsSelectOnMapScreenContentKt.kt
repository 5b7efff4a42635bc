/*
 * Shared composable lambdas for the select-on-map screen. Two are button labels for settings and
 * later, and two are plain texts asking the user to enable geolocation or saying it is
 * unavailable. Each reads a localized string resource when composed.
 */
package com.torletor.platform.receivemethod.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torletor.platform.receive_method.R

internal object ComposableSingletonsSelectOnMapScreenContentKt {
    /**
     * The RowScope receiver lets this lambda be passed as content for a Row-based slot such as a
     * button.
     */
    internal val settingsButtonText: @Composable() RowScope.() -> Unit =  {
        Text(stringResource(R.string.lp_receive_method_settings))
    }

    internal val laterButtonText: @Composable() RowScope.() -> Unit =  {
        Text(stringResource(R.string.lp_receive_method_later))
    }

    internal val enableGeolocationText: @Composable() () -> Unit =  {
        Text(stringResource(R.string.lp_receive_method_enable_geolocation))
    }

    internal val geolocationUnavailableText: @Composable() () -> Unit =  {
        Text(stringResource(R.string.lp_receive_method_your_geolocation_is_unavailable))
    }
}
