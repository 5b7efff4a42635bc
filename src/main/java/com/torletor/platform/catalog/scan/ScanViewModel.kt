/*
 * Connects the scan screen to a ScanInteractor. State and side effects come straight from the
 * interactor, and UI events are forwarded to it as ScanEffect values. Navigation goes to the
 * Router as catalog commands, and screen views are logged through CatalogAnalytics. Clearing the
 * view model cancels the interactor.
 */
package com.torletor.platform.catalog.scan

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanInteractor
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ScanViewModel(
    private val dependencies: Dependencies
) : ViewModel(), ScanComponent.ViewModel {

    /**
     * This is the interactor's raw state. The mapper below is exposed so the view can turn it into
     * a ScanViewState.
     */
    val stateFlow: StateFlow<ScanState> = dependencies.interactor.stateFlow

    val sideEffectsFlow: Flow<ScanSideEffect> = dependencies.interactor.sideEffects

    val stateToViewStateMapper: (ScanState) -> ScanViewState = dependencies.stateToViewStateMapper

    val barcodeAnalyzerFactory: BarcodeAnalyzerFactory = dependencies.barcodeAnalyzerFactory

    /**
     * Marked volatile so that a write on one thread is seen by reads on other threads without
     * locking.
     */
    @Volatile
    var isScanAllowed: Boolean = true

    /**
     * Cancelling the interactor as a coroutine scope stops its work and flows before the ViewModel
     * teardown in super.
     */
    override fun onCleared() {
        dependencies.interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: ScanEffect) {
        dependencies.interactor.effect(effect)
    }

    fun back() {
        dependencies.router.navigate(CatalogNavigationCommand.Back)
    }

    fun logScreenShown(source: ScanSource) {
        dependencies.catalogAnalytics.viewScan(source)
    }

    /**
     * The package scheme with this app's package name targets its own details page. The new-task
     * flag lets a non-activity context start it. The interactor is told AppSettingsOpened before
     * the activity starts.
     */
    fun openSettings(context: Context) {
        with(Intent(ACTION_APPLICATION_DETAILS_SETTINGS)) {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            effect(ScanEffect.Navigation.AppSettingsOpened)
            context.startActivity(this)
        }
    }

    fun scanHistoryClicked() {
        dependencies.router.navigate(CatalogNavigationCommand.OpenScanHistory)

    }

    data class Dependencies(
        val interactor: ScanInteractor,
        private val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (state: ScanState) -> ScanViewState,
        val router: Router,
        val catalogAnalytics: CatalogAnalytics,
        val barcodeAnalyzerFactory: BarcodeAnalyzerFactory
    )
}
