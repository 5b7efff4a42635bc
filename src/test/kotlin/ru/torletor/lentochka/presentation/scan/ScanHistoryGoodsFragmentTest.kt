package ru.torletor.lentochka.presentation.scan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import ru.torletor.lentochka.StandInKit
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication

/**
 * The legacy scanned-goods history (J39) in the app's tab host on the shop stand-in: a buyer's
 * scanned product is listed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanHistoryGoodsFragmentTest {
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aScannedProductIsListed() {
        StandInKit.app(StandInKit.login())
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        val scan = app.getComponent(CatalogApi::class.java).scanComponentFactory.create().viewModel as ScanViewModel
        StandInKit.await("scanner") { scan.stateFlow.value.isAuthorized }
        scan.effect(ScanEffect.History.AddToHistory("4600000001101"))
        StandInKit.await("scan") { scan.stateFlow.value.takeIf { !it.isLoading && !it.isScannerEnabled } }

        val tabs = Robolectric.buildActivity(TabSurfingActivity::class.java, Intent(app, TabSurfingActivity::class.java)).setup().get()
        tabs.startFragment(ScanHistoryGoodsFragment.newInstance(), false)
        StandInKit.await("history row") { tabs.window.decorView.texts().firstOrNull { it == "Сыр Российский 45%" } }
    }
}
