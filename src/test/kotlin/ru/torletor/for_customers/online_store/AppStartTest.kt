package ru.torletor.for_customers.online_store

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * The app's start, as a phone runs it (with the bottom bar's counts, the catalog, cart and orders links, a site's https link and a push's link): the application, then the launcher activity
 * of the manifest, against the shop stand-in on this machine, with the developer setting that points
 * the app at it on the device before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    /** A buyer whose account holds a chosen address: the launcher goes on to the tab host. */
    private fun buyer() = StandInKit.login().also { StandInKit.addAddress(it) }

    private fun Phone.tabHost(): TabSurfingActivity {
        waitUntil("the tab host") { activities.any { it is TabSurfingActivity } }
        return activities.first { it is TabSurfingActivity } as TabSurfingActivity
    }

    @Test
    fun theApplicationStartsOnTheServerSetOnTheDevice() {
        StandInKit.launch()
        assertEquals(StandInKit.server.baseUrl(), ApplicationProvider.getApplicationContext<LentaApplication>().serverManager.getURL())
    }

    @Test
    fun theApplicationStartsItsCrashReporting() {
        StandInKit.app() // the application alone: the launcher's remote settings may set the reporting anew
        assertTrue(Sentry.isEnabled())
    }

    @Test
    fun theLauncherChecksTheVersionThenOpensTheTabHostWithFourTabsAndTheirCounts() {
        val token = StandInKit.login("79001230004").also { StandInKit.addAddress(it) }
        StandInKit.put(token, "1001", 2)
        StandInKit.put(token, "1101", 1)
        val phone = StandInKit.launch(token)
        val tabs = phone.tabHost()
        assertTrue(StandInKit.served().toString(), "jrpc appUpdate" in StandInKit.served())
        assertEquals(4, tabs.bottomNavigationView.menu.size())
        assertEquals(R.id.action_main.toString(), tabs.supportFragmentManager.primaryNavigationFragment?.tag)
        // each count on its own tab: the cart's 3 goods on Корзина, the shop's unread welcome message on Профиль
        fun count(tab: Int, badge: Int) = tabs.findViewById<View>(tab).findViewById<TextView>(badge)?.text?.toString()
        phone.waitUntil("the tabs' counts") { count(R.id.action_cart, R.id.badgeGoodsCount) == "3" && count(R.id.action_profile, R.id.badgeMessagesCount) == "1" }
    }

    @Test
    fun aFirstLaunchAsksWhereToDeliverOnTheMap() {
        val phone = StandInKit.launch(addressChosen = false).waitFor("Куда доставить заказ?")
        assertTrue(phone.texts().toString(), phone.activity is InitializationActivity && phone.shows("Продолжить"))
    }

    @Test
    fun aCatalogLinkOpensTheCategorysGoodsInTheCatalogTab() {
        val phone = StandInKit.launch(buyer(), link = "zenvano-ru://catalog/11")
        val tabs = phone.tabHost()
        phone.idle(2000)
        if (phone.activity !is TabSurfingActivity) phone.back() // the welcome screen of a new account
        phone.waitUntil("the catalog tab") { tabs.bottomNavigationView.selectedItemId == R.id.action_catalog }
        phone.waitFor("Молоко 2,5% 0,9 л", 30_000).waitFor("Фильтры") // the goods of category 11 in that tab
    }

    @Test
    fun theCartLinkSwitchesTheTabHostToTheCart() {
        val token = buyer()
        StandInKit.put(token, "1001", 2)
        val phone = StandInKit.launch(token, link = "zenvano-ru://cart")
        val tabs = phone.tabHost()
        phone.waitUntil("the cart tab") { tabs.bottomNavigationView.selectedItemId == R.id.action_cart }
        phone.waitFor("Добавьте товаров на")
        assertFalse(phone.shows("Zenvano")) // the cart's toolbar reads "Корзина" alone
    }

    @Test
    fun anOrdersLinkFromAColdStartOpensTheOrderHistoryBehindTheWelcomePage() {
        // the welcome page of the account's first start covers (pauses) the tab host while its profile takes the link;
        // on a slow machine the history can open before the page comes
        val phone = StandInKit.launch(StandInKit.login("79001230005").also { StandInKit.addAddress(it) }, link = "zenvano-ru://orders")
        phone.closeWelcome().waitFor("Здесь появятся ваши заказы")
    }

    @Test
    fun aSiteLinkOpenedOutsideTheAppStartsItOnTheSitesPage() {
        val link = "https://g.store.example/promo/summer"
        val phone = StandInKit.launch(buyer(), link = link)
        phone.tabHost()
        phone.idle(2000)
        if (phone.activity !is TabSurfingActivity) phone.back() // the welcome screen of a new account
        phone.waitUntil("the site's page in the app") { phone.webPage() == link }
    }

    @Test
    fun aPdfLinkOnTheSitesPageGoesToAnAppThatShowsPdfs() {
        val phone = StandInKit.launch(buyer(), link = "https://g.store.example/promo/summer")
        phone.tabHost()
        phone.idle(2000)
        if (phone.activity !is TabSurfingActivity) phone.back() // the welcome screen of a new account
        phone.waitUntil("the site's page in the app") { phone.webPage() != null }
        phone.webLink("https://g.store.example/promo/rules.pdf")
        assertEquals("application/pdf", phone.outside.last().type)
    }

    @Test
    fun aPushsActionAndValueBecomeTheDeepLinkTheAppOpens() {
        val phone = StandInKit.launch(buyer(), extras = mapOf("action" to "profile", "value" to "orders", "title" to "Заказ доставлен"))
        phone.tabHost()
        assertEquals(Uri.parse("zenvano-ru://profile/orders"), phone.activities.first().intent.data)
    }
}
