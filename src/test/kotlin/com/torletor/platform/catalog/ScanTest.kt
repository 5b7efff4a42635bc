package com.torletor.platform.catalog

import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.scan.GoodNotFoundException
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scanHistory.ScanHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.StandInKit

/**
 * A scanned barcode and the scan history through the view models the app's catalog
 * component builds, on the shop stand-in: a known code opens its product, an unknown one shows
 * "not found"; a buyer's scanned product is listed in the history.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanTest {
    private fun catalog(session: String? = null): CatalogApi {
        StandInKit.app(session)
        return ApplicationProvider.getApplicationContext<LentaApplication>().getComponent(CatalogApi::class.java)
    }

    private fun CatalogApi.scan(barcode: String): ScanViewModel {
        val vm = scanComponentFactory.create().viewModel as ScanViewModel
        StandInKit.await("scanner") { vm.stateFlow.value }
        vm.effect(ScanEffect.History.AddToHistory(barcode))
        // Not loading with the scanner off is the settled state after a lookup; only then does
        // error reflect the result.
        StandInKit.await("scan of $barcode") { vm.stateFlow.value.takeIf { !it.isLoading && !it.isScannerEnabled } }
        return vm
    }

    @Test
    fun aKnownBarcodeOpensItsProductAndAnUnknownOneIsNotFound() {
        val api = catalog()

        assertNull(api.scan("4600000001001").stateFlow.value.error)
        assertTrue(api.scan("1234567890123").stateFlow.value.error is GoodNotFoundException)
    }

    @Test
    fun aBuyersScannedProductIsInTheHistory() {
        val api = catalog(StandInKit.login())
        assertNull(api.scan("4600000001101").stateFlow.value.error)
        val history = api.scanHistoryComponentFactory.create().viewModel as ScanHistoryViewModel
        // The history loads asynchronously, so the wait is for a non-empty list; its only entry
        // must be the scanned product, id 1101.
        val items = StandInKit.await("history") { history.stateFlow.value.goodsItemsState.items?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1101"), items.map { it.goods.id })
    }
}
