/*
 * Handles each ScreenResumed effect in three steps: it reads one state value, navigates back
 * through the router when app settings had been opened and the permission is granted, and then
 * emits SettingsCheckFinished in every case.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class CheckPermissionsMiddleware(
    private val router: Router
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> = effects
        .filterIsInstance<ScanEffect.Navigation.ScreenResumed>()
        .mapLatest {
            val state = states.first()
            // Leave the screen once the user returns from app settings with the permission granted
            if (state.appSettingsOpened && it.granted) {
                router.navigate(CatalogNavigationCommand.Back)
            }
            ScanEffect.Navigation.SettingsCheckFinished
        }
}
