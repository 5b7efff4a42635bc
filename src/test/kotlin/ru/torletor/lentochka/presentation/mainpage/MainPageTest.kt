package ru.torletor.lentochka.presentation.mainpage

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.zenvano.android.utkonoid.R

/**
 * The main tab in the app's tab host on the shop stand-in: closing a banner with a reason (J17).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainPageTest {
    private val server = StandInKit.server

    private fun mainPage(): Pair<TabSurfingActivity, MainPageFragment> {
        StandInKit.app()
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        val tabs = Robolectric.buildActivity(TabSurfingActivity::class.java, Intent(app, TabSurfingActivity::class.java))
            .setup().get()
        return tabs to StandInKit.await("main page") {
            tabs.supportFragmentManager.findFragmentById(tabs.containerId)?.childFragmentManager?.fragments
                ?.filterIsInstance<MainPageFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }
    }

    @Test
    fun aBannerClosedWithAReasonStaysClosed() {
        val (tabs, page) = mainPage()
        val banner = ClosableBanner("7", "Акция", "zenvano-ru://cat/1", server.baseUrl() + "img/900x300/banner7.png")
        page.setupClosableBanner(banner)
        val bannerView = page.requireView().findViewById<View>(R.id.closable_banner)
        bannerView.findViewById<View>(R.id.close).performClick()
        val dialog = StandInKit.await("reason dialog") {
            tabs.supportFragmentManager.fragments.filterIsInstance<BannerCloseReasonDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.used).performClick()
        assertEquals(View.GONE, bannerView.visibility)
        assertTrue(page.mainPagePresenter.bannerWasClosed(banner))
    }
}
